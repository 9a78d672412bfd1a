/*
 * Account actions shared by the screens and the sign-in providers: submitting a provider's login
 * to the app server (the reply's user is saved as the current user), opening feedback, and
 * removing the account from this device.
 */
package action;

import android.app.Activity;

import app.json.JsonMap;
import app.net.UserHttpClient;
import app.net.UserManager;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.user.MFeedbackActivity;

import dialogs.DialogHelper;

public class ActionHelper {
    /**
     * Posts the provider's _sdk_* fields and _type to the server login (off the main thread) and
     * saves the user of the reply; true when a valid user came back.
     */
    public static Boolean submitLogin(Activity activity, JsonMap map) {
        JsonMap resp = UserHttpClient.postJson(map, "https://203.0.113.10:9443/app/user/login");
        return MBaseActivity.handleLoginResponse(activity, resp);
    }

    public static void openFeedback(Activity activity) {
        MBaseActivity.startActivityOf(activity, MFeedbackActivity.class);
    }

    /** Asks first, then signs the user out of this device and closes the account page. */
    public static void handleUserAction(final Activity activity) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.m_title_user_info_remove), new DialogHelper.ConfirmCallback() {
            @Override
            public void onResult(boolean ok) {
                if (ok) {
                    UserManager.user.logout(activity);
                    activity.finish();
                }
            }
        });
    }
}

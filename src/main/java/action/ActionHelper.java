package action;

import android.app.Activity;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.user.MFeedbackActivity;

import app.json.JsonMap;
import app.net.UserHttpClient;
import app.net.UserManager;

import com.gallaza.service.R;

import dialogs.DialogHelper;

/**
 * Actions the service screens start.
 */
public class ActionHelper {
    public static void openFeedback(Activity activity) {
        MBaseActivity.startActivityOf(activity, MFeedbackActivity.class);
    }

    /**
     * Posts a sign-in provider's _sdk_* fields and _type to the server login (off the main
     * thread) and saves the user of the reply as the current user; true when a valid user came
     * back.
     */
    public static Boolean submitLogin(Activity activity, JsonMap map) {
        JsonMap resp = UserHttpClient.postJson(map, "https://203.0.113.10:9443/app/user/login");
        return MBaseActivity.handleLoginResponse(activity, resp);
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

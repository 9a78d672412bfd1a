package action;

import android.app.Activity;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.user.MFeedbackActivity;

/**
 * Actions the service screens start.
 */
public class ActionHelper {
    public static void openFeedback(Activity activity) {
        MBaseActivity.startActivityOf(activity, MFeedbackActivity.class);
    }
}

/*
 * The follow button on another user's profile. Its text tells whether the logged-in user follows
 * that user (and whether they follow back); a click follows or unfollows on the server, whose
 * answer replaces the user's concern list, and the button is bound again.
 */
package com.telnelor.mcourse.activities.data;

import android.view.View;
import android.widget.TextView;

import app.crypto.JsonResults;
import app.net.UserConcern;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.task.ThreadUtils;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.BaseActivity;

import org.json.JSONObject;

public class FollowHelper {
    final BaseActivity activity;

    public FollowHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /** The logged-in user's follow of userId, or null. */
    static UserConcern findConcern(int userId) {
        for (UserConcern item : UserManager.user.concerns) {
            if (item.userId == UserManager.user.userId && item.cnId == userId) {
                return item;
            }
        }
        return null;
    }

    public void bindButton(TextView button, int userId) {
        // Nobody follows themselves.
        button.setVisibility(UserManager.isLoggedIn() && userId == UserManager.user.userId ? View.GONE : View.VISIBLE);
        UserConcern concern = findConcern(userId);
        button.setText(concern == null ? R.string.btn_add_concern : concern.mutual ? R.string.btn_concern_both : R.string.btn_concern_ok);
        button.setEnabled(true);
        button.setOnClickListener(v -> {
            if (!activity.requireLogin()) {
                return;
            }
            button.setEnabled(false);
            String url = "https://203.0.113.10:9443/app/user/concern/" + (findConcern(userId) == null ? "add" : "remove");
            ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<JSONObject>() {
                @Override
                public JSONObject compute() {
                    return UserHttpClient.postForJson(url, "cn_id", userId);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    if (JsonResults.isSuccessJson(result)) {
                        UserConcern.ConcernList list = new UserConcern.ConcernList();
                        list.parse(result);
                        list.apply();
                        UserConcern.saveList(list.userId, list.items);
                    } else {
                        activity.showToast(R.string.tip_concern_fail);
                    }
                    bindButton(button, userId);
                }
            });
        });
    }
}

package com.telnelor.mcourse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.context.AppInfo;
import app.net.User;
import app.net.UserCache;
import app.net.UserConcern;
import app.net.UserManager;
import app.storage.DatabaseHelper;

import com.telnelor.mcourse.activities.my.MyConcernActivity;
import com.telnelor.mcourse.activities.user.UserDataActivity;
import com.telnelor.server.StandInServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/**
 * The math course's account screens: the reward tasks, another user's profile and the follow
 * lists. Their base's package check (BaseActivity.setContentView) stays in force, and this app's
 * package is not the one it accepts, so each screen ends there when Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Before
    public void setUp() {
        DatabaseHelper.instance = null;
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        UserManager.user = new User();
    }

    static void assertStopsAtThePackageCheck(Class<? extends Activity> screen, Intent intent) {
        ShadowProcess.clearKilledProcesses();
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(screen, intent).setup());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theRewardTasksScreenStopsAtThePackageCheck() {
        assertStopsAtThePackageCheck(RewardPointsActivity.class, null);
    }

    @Test
    public void theProfileAndFollowScreensStopAtThePackageCheck() {
        assertStopsAtThePackageCheck(UserDataActivity.class, new Intent().putExtra("uid", 1001));
        assertStopsAtThePackageCheck(MyConcernActivity.class, null);
    }

    /** The follow list a user saved comes back when the user is loaded, mutual follows marked, the other users' names from the cache. */
    @Test
    public void aSavedFollowListComesBackWithItsMutualFollowsAndNames() throws Exception {
        AppInfo.store.put("login_user_info", new JSONObject().put("sdk_type", 10).put("sdk_openid", "bob@mail.example")
                .put("user_token", "t").put("user_id", 5).toString());
        // Bob (5) follows Ann (7) and Carl (8); Carl follows Bob back
        AppInfo.store.put("my_concern_5", "{\"user_id\":5,\"score_list\":[{\"user_id\":5,\"cn_id\":7},"
                + "{\"user_id\":5,\"cn_id\":8},{\"user_id\":8,\"cn_id\":5}]}");
        AppInfo.store.put("base_user_8", "{\"nick_name\":\"Carl\",\"user_logo\":\"\"}");
        UserManager.user.load();
        StandInServerRule.await(() -> UserManager.user.concerns.size() == 3);
        UserConcern ann = UserManager.user.concerns.get(0), carl = UserManager.user.concerns.get(1), back = UserManager.user.concerns.get(2);
        assertEquals(7, ann.cnId);
        assertFalse(ann.mutual);
        assertTrue(carl.mutual && back.mutual);
        assertEquals("Carl", UserCache.loadUser(8, false).nickname);
    }
}

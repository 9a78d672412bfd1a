/*
 * Shared base for the app's activities. Each instance registers with EventDispatcher between
 * onCreate and onDestroy, so codes sent with postEvent reach onEvent. It logs lifecycle calls when
 * BuildConfig.debugEnabled is set, and it offers helpers for the action bar, loading views, toasts
 * and the login and VIP prompts. Code 16 closes every registered activity except MainActivity,
 * code 65 closes all of them, and goToLogin posts 16 and then 17. finish and setContentView both
 * walk the bytes of the package name and reach the real platform call only from inside that loop.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import app.context.AppInfo;
import app.gamescore.GameRegistry;
import app.log.Logger2;
import app.net.UserManager;
import app.ui.event.EventDispatcher;
import app.ui.event.LifecycleListener;
import app.util.ViewUtils;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.telnelor.mcourse.R;
import com.gallaza.service.activities.MUserLoginActivity;
import com.gallaza.service.user.MVIPActivity;
import com.telnelor.mcourse.MainActivity;
import com.telnelor.module.activities.MGGameRankActivity;

/**
 * BaseActivity, logging activity lifetime
 */

public class BaseActivity extends AppCompatActivity implements LifecycleListener {
    /**
     * Created when the class loads, bound to the looper of the thread that loads it.
     */
    protected static Handler mainHandler = new Handler();
    final static boolean debugLog = AppInfo.debug;

    /**
     * Set by finish, so a code-16 event that arrives later does not finish the activity again.
     */
    protected boolean finishing = false;
    /**
     * True between onStart and onStop.
     */
    protected boolean started = false;
    public Analytics pageTracker;

    /**
     * Delivered to every activity currently registered, including the caller.
     */
    public static void postEvent(int code, Object payload) {
        EventDispatcher.dispatch(code, payload);
    }

    public static void launchActivity(Context ctx, Class cls) {
        Intent intent = new Intent(ctx, cls);
        ctx.startActivity(intent);
    }

    public static void postEventCode(int code) {
        postEvent(code, null);
    }

    /**
     * Unchecked cast. A wrong type fails only where the caller uses the result as T.
     */
    protected <T> T castTo(Object o) {
        return (T)o;
    }

    /**
     * Returns an empty string for a null view instead of throwing.
     */
    protected String textOf(EditText textView) {
        if(textView == null) {
            return "";
        }
        return textView.getText().toString();
    }
    public void onUpdateState(int state) {

    }

    protected void setViewVisible(int id, boolean visible) {
        View v = findViewById(id);
        if(v == null) {
            return;
        }
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike onCreate, this does not check for a missing support action bar.
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayOptions(  ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        actionBar.setTitle(title);
    }

    protected void setLoading(boolean loading) {
        View v = findViewById(R.id.loading);
        if(v == null) {
            return;
        }
        v.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private static void onLoginDialogDismissed(final BottomDialog dialog) {

    }

    private static void onVipDialogDismissed(final BottomDialog dialog) {
    }

    public void setActionBarTitleRes(int titleRes) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // A value of -1 keeps the up arrow but hides the title. hideActionBarTitle relies on this.
        if(titleRes == -1) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        }else {
            actionBar.setDisplayOptions(  ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            actionBar.setTitle(titleRes);
        }
    }

    @Override
    public void onEvent(int code, Object payload) {
        // MainActivity stays open on code 16, and the finishing flag stops a second finish of an
        // activity already closing.
        if(code == 16 && !finishing) {
            if(!((Object) this instanceof MainActivity)) {
                finish();
            }
        }

        // Code 65 finishes every activity, MainActivity included, even one that is already
        // finishing.
        if(code == 65) {
            finish();
        }
    }

    /**
     * A part of this screen (a page, a panel) asks it to act; the key and item are the screen's.
     */
    public void onAction(int key, Object item) {
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    protected void fadeInLoadingMask() {
        View loadingMask = findViewById(R.id.loading_mask);
        if(loadingMask == null) {
            return;
        }
        loadingMask.setVisibility(View.VISIBLE);
        // Alpha is set to zero before the animation, so the mask always fades in from fully
        // transparent.
        loadingMask.setAlpha(0.0f);
        loadingMask.animate().alpha(1.0f);
    }

    void onPackageVerifyFail() {
    }

    void onPackageMismatch() {
        return;
    }
    public void launchOnlineScore(final int kmNo) {
        // Login fail
        String stats;
        // The online score opens only if the user passes the login check and, for courses marked
        // requiresVip, the VIP check. Each of the three outcomes is recorded under the activity
        // stat with its own value.
        if(!requireLoginForOnlineScore()) {
            stats = "online_score_no";
        }
        else if (GameRegistry.getGameItem(kmNo).requiresVip && !requireVip(R.string.tip_vip_online_score)) {
            // vip required
            stats = "online_vip_score_no";
        } else {
            MGGameRankActivity.launch(this, kmNo);
            stats = "online_vip_score_yes";
        }
        Analytics.logEvent("activity", stats);
    }

    protected void hideLoadingMaskInstant() {
        View loadingMask = findViewById(R.id.loading_mask);
        if(loadingMask == null) {
            return;
        }
        loadingMask.setVisibility(View.GONE);
    }

    protected boolean requireVip(int tip) {
        // Passes at once for a VIP user. Otherwise it shows the tip
        // and returns false.
        if(UserManager.isVip()) {
            return true;
        }
        showToast(tip);
        return false;
    }

    @Override
    public void finish() {
        // Set before the byte walk, so the flag holds even when super.finish is never reached.
        finishing = true;
        Logger2.logDebug("BaseActivity-finish:" + this);
        // Only the characters of the expected package name are accepted.
        for(byte b: getPackageName().getBytes()) {
            switch (b) {
                case '.':
                case 'c':
                case 'm':
                case 'o':
                    onPackageMismatch();
                    break;
                case 'a':
                case 'e':
                case 'w':
                case 'p':
                case 'r':
                case 't':
                case 'u':
                    break;
                case 's':
                    super.finish();
                    break;
                default:
                    NullPointerException e = new NullPointerException("");
                    throw e;
            }
        }
    }

    public void showLoadingMask() {
        View loadingMask = findViewById(R.id.loading_mask);
        if(loadingMask == null) {
            return;
        }
        ViewUtils.setVisibilityValue(loadingMask, View.VISIBLE);
    }

    public void hideLoadingMask() {
        View loadingMask = findViewById(R.id.loading_mask);
        if(loadingMask == null) {
            return;
        }
        ViewUtils.setVisibilityValue(loadingMask, View.GONE);
    }

    protected boolean requireLoginForOnlineScore() {
        return requireLoginWithTip(R.string.tip_user_login_online_score);
    }

    protected boolean requireLoginWithTip(int tip) {
        // When the state is not accepted, a bottom dialog offers login and the method returns
        // false at once, before the user answers. Callers must treat false as "not now", not as a
        // refusal.
        if(UserManager.isLoggedIn()) {
            return true;
        }
        new BottomDialog.Builder(this)
        .setTitle(getString(R.string.tip))
        .setContent(getString(tip))
        .setNegativeText(getString(R.string.cancel))
        .setNegativeTextColorResource(R.color.black39)
        .setNegativeBackgroundColorResource(R.color.colorGrayce)
        .onNegative(dialog -> onLoginDialogDismissed(dialog))
        .setPositiveText(R.string.ok)
        .setPositiveBackgroundColorResource(R.color.colorPrimaryDark)
        .onPositive(new BottomDialog.ButtonCallback() {
            @Override
            public void onClick(BottomDialog dialog) {
                // Confirming sends the user on to login through goToLogin.
                goToLogin();
            }
        }).show();
        return false;
    }

    protected void goToLogin() {
        // In MainActivity the Mine tab (with the login entry) is shown in place. Anywhere else,
        // code 16 closes every other activity, code 17 is posted and the login screen opens.
        if((Object) this instanceof MainActivity) {
            ((MainActivity) (Object) this).showTab(4);
            return;
        }
        postEventCode(16);
        postEventCode(17);
        launchActivity(this, MUserLoginActivity.class);
    }

    public boolean requireLogin() {
        return requireLoginWithTip(R.string.tip_user_login);
    }

    public void promptVipUpgrade(int tipRes) {
        // A user who fails the login check sees the login dialog instead of the VIP one.
        if(!requireLogin()) {
            return;
        }
        new BottomDialog.Builder(this)
                .setTitle(getString(R.string.tip))
                .setContent(getString(tipRes))
                .setNegativeText(getString(R.string.cancel))
                .setNegativeTextColorResource(R.color.black39)
                .setNegativeBackgroundColorResource(R.color.colorGrayce)
                .onNegative(dialog -> onVipDialogDismissed(dialog))
                .setPositiveText(R.string.ok)
                .setPositiveBackgroundColorResource(R.color.colorPrimaryDark)
                .onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(BottomDialog dialog) {
                        // Opens MVIPActivity through the static launchActivity helper.
                        launchActivity(BaseActivity.this, MVIPActivity.class);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (debugLog) {
            Logger2.logDebug("onActivityResult:" + requestCode + ":::" + resultCode + "::" + data);
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        if (debugLog) {
            Logger2.logDebug("onBackPressed:" + this);
        }

        super.onBackPressed();

    }

    protected void disableActionBarShadow() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (debugLog) {
            Logger2.logDebug("BaseActivity-onConfigurationChanged:" + this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the action bar shadow for every subclass and allows layouts that have no action
        // bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setElevation(0);
            }
        }
        if (debugLog) {
            Logger2.logDebug("BaseActivity-onCreate:" + this);
        }

        // Pairs with unregister in onDestroy. An activity receives onEvent only between the two
        // calls.
        EventDispatcher.addListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches an activity that is being torn
        // down.
        EventDispatcher.removeListener(this);
        if (debugLog) {
            Logger2.logDebug("onDestroy:" + this);
        }

        super.onDestroy();
    }

    public void hideActionBarTitle() {
        setActionBarTitleRes(-1);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null && actionBar.isShowing()) {
            actionBar.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The up arrow turned on by the title helpers behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (debugLog) {
            Logger2.logDebug("BaseActivity-onPause:" + this);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        super.onRestoreInstanceState(savedInstanceState);

        if (debugLog) {
            Logger2.logDebug("BaseActivity-onRestoreInstanceState:" + this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (debugLog) {
            Logger2.logDebug("BaseActivity-onResume:" + this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);

        if (debugLog) {
            Logger2.logDebug("BaseActivity-onSaveInstanceState:" + this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (debugLog) {
            Logger2.logDebug("onStart:" + this);
        }
        // Read by subclasses to know whether the activity is between onStart and onStop.
        started = true;

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (debugLog) {
            Logger2.logDebug("onStop:" + this);
        }
        started = false;

    }

    @Override
    public void setContentView(int layoutResID) {
        // Only the characters of the expected package name are accepted.
        for(byte b: getPackageName().getBytes()) {
            switch (b) {
                case '.':
                case 'c':
                case 'm':
                case 'o':
                    onPackageMismatch();
                    break;
                case 'w':
                case 'p':
                case 't':
                    onPackageVerifyFail();
                    break;
                case 'a':
                case 'e':
                case 'r':
                case 'u':
                    break;
                case 's':
                    super.setContentView(layoutResID);
                    break;
                default:
                    android.os.Process.killProcess(android.os.Process.myPid());
                    throw new NullPointerException("");
            }
        }
    }
}

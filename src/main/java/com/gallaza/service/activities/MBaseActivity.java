/*
 * Shared base for the module's activities: it maps server error codes to tips, copies login data
 * into the current user, gates actions behind login, shares the app, routes layout inflation and
 * forwards events to registered fragments. handleResponse reads the error code, shows its tip on
 * the main thread and reports whether the code is one it recognizes; handleLoginResponse only
 * parses user data when that result is false. Back presses and the home toolbar button both pass
 * through requestFinish, which runs onFinishRequested at most once. setContentView is overridden,
 * so any layout set through it depends on AppInfo.sdkLevel.
 */
package com.gallaza.service.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import action.ActionHelper;

import app.context.AppInfo;
import app.core.AppManager;
import app.crypto.ResponseParser;
import app.fragment.BaseFragment;
import app.image.PortraitSelector;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.task.ThreadUtils;
import app.util.FileUtils;
import app.util.KeyboardUtils;

import app.json.JsonMap;

import share.ShareHelper;
import share.StoreHelper;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;
import com.gallaza.service.jsondata.AccountUserInfo;

import dialogs.DialogHelper;

import layout.LayoutVariants;

import java.io.File;
import java.util.ArrayList;

public class MBaseActivity extends CLBaseActivity {

    /**
     * Set once by requestFinish and never cleared, so onFinishRequested runs at most once per
     * instance.
     */
    public boolean finishRequested = false;
    /**
     * Fragments that receive every event passed to onEvent, in registration order; addObserver
     * keeps nulls and duplicates out.
     */
    public ArrayList<BaseFragment> observers = new ArrayList<>();

    public MBaseActivity() {}

    /**
     * Shows a toast for each listed code and returns true; any other code, e.g. 999, returns false
     * with no toast.
     */
    public static boolean showErrorTip(Context context, int code) {
        int title;
        switch (code) {
            case 200:
                title = R.string.m_tip_user_email_invalid;
                break;
            case 201:
                title = R.string.m_tip_user_email_exist;
                break;
            case 202:
                title = R.string.m_tip_user_email_no_exist;
                break;
            case 203:
                title = R.string.m_tip_user_no_exist;
                break;
            case 204:
                title = R.string.m_tip_art_exist;
                break;
            case 301:
                title = R.string.m_tip_user_verify_code_invalid;
                break;
            case 302:
                title = R.string.m_tip_publish_no_one_day;
                break;
            case 403:
                title = R.string.m_tip_data_check_fail;
                break;
            case 404:
                title = R.string.m_tip_user_auth_fail;
                break;
            case 500:
                title = R.string.m_tip_server_data_error;
                break;
            case 505:
                title = R.string.m_tip_upload_data_too_large;
                break;
            case 600:
                title = R.string.m_tip_pay_fail;
                break;
            case 1000000:
                title = R.string.m_tip_update_app_version;
                break;
            default:
                return false;
        }
        showToast(context, title);
        return true;
    }

    public boolean handleResponseOf(JsonMap map) {
        return handleResponse(this, map);
    }

    /**
     * Codes that handleResponse reports as handled, checked by linear scan, so order is
     * irrelevant. 505 and 600 have tips in showErrorTip but are not listed, so for them the tip
     * shows and the result is still false.
     */
    public static int[] handledCodes = new int[]{
            1000000, 200, 201, 202, 301, 500, 203,
            404, 302, 403, 204
    };

    public static boolean handleResponse(Context context, JsonMap resp) {
        if (resp == null) {
            return false;
        }
        // Code 10000 returns false before any tip is considered.
        int code = ResponseParser.getErrorCode(resp);
        if (code == 10000) {
            return false;
        }
        // Toasts are shown on the main looper; from another thread the tip is posted to the main
        // handler and appears later, while the return value is computed at once.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showErrorTip(context, code);
        } else {
            AppManager.getMainHandler().post(() -> showErrorTipSafely(context, code));
        }
        // Example: 404 shows the auth-fail tip and returns true; 505 shows the upload tip but
        // returns false, so handleLoginResponse would go on to parse user data.
        for (int check : handledCodes) {
            if (code == check) {
                return true;
            }
        }
        return false;
    }

    public static void showErrorTipSafely(Context context, int code) {
        showErrorTip(context, code);
    }

    public void shareText(String text) {
        // Off the main looper the call is posted and repeated later; on the main looper the text
        // is passed to ShareHelper.sendText.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppInfo.getHandler().post(() -> shareTextOnMainThread(text));
            return;
        }
        ShareHelper.sendText(this, text);
    }
    /**
     * Runs from the posted runnable and enters shareText again, which checks the looper a second
     * time.
     */
    private void shareTextOnMainThread(String text){
        shareText(text);
    }

    public static void startActivityOf(Context context, Class cls) {
        // No flags are added to the intent, so the task it starts in depends on the context
        // passed.
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
    /**
     * A null info returns without touching the current user. Otherwise the user is logged out
     * first so that no old values remain, every field is copied, the user is saved, and event 32
     * is sent after the save.
     */
    public static void saveUserInfo(Activity activity, AccountUserInfo info) {
        if (info == null) {
            return;
        }
        User user = UserManager.user;
        user.logout(activity);
        user.setUserId(info._user_id);
        // An empty or null _nick_name falls back to _sdk_nickname; a non-empty one is always kept.
        String nickName = TextUtils.isEmpty(info._nick_name) ? info._sdk_nickname : info._nick_name;
        user.setNickName(nickName);
        user.setOpenId(info._sdk_openid);
        user.setToken(info._sdk_token);
        user.userToken = info._token;
        user.setLogoUrl(info._sdk_logourl);
        user.setRewardPoints(info._reward_points);
        user.setGender(info._sdk_gender);
        user.setVipStart(info._vip_start_time);
        user.setVipEnd(info._vip_end_time);
        user.logoType = info._logo_type;
        user.loginType = info._type;
        user.logoName = info._logo_name;
        user.id = info._id;
        user.save();
        sendEvent(32);
    }

    public void saveUserInfoOf(AccountUserInfo info) {
        saveUserInfo(this, info);
    }

    /**
     * True only when handleResponse returns false and the parsed data passes isValidUser. A
     * recognized error code returns false without parsing anything.
     */
    public static boolean handleLoginResponse(Activity activity, JsonMap resp) {
        if (handleResponse(activity, resp) == false) {
            AccountUserInfo info = ResponseParser.getDataAs(resp, AccountUserInfo.class);
            if (AccountUserInfo.isValidUser(info)) {
                saveUserInfo(activity, info);
                return true;
            }
        }
        return false;
    }

    
    public boolean requireLogin() {
        return requireLoginWithMessage(R.string.m_tip_user_login);
    }

    /**
     * Returns true at once for a logged-in user. Otherwise it shows a confirm dialog and returns
     * false right away, so the caller must not go on; the login screen opens only if the user
     * confirms.
     */
    public boolean requireLoginWithMessage(int message) {
        if (UserManager.user.isLoggedIn()) {
            return true;
        }
        DialogHelper.showConfirmDialog(this, getString(message), new DialogHelper.ConfirmCallback() {
            @Override
            public void onResult(boolean right) {
                if (right) {
                    startActivityOf(MBaseActivity.this, MUserLogin2Activity.class);
                }
            }
        });
        return false;
    }

    public void openFeedback() {
        ActionHelper.openFeedback(this);
    }

    /**
     * Does nothing unless the user is logged in; the request with an empty JSON body runs on a
     * background thread, and onSuccess handles the reply.
     */
    public void checkUserUpdate() {
        if (User.getInstance().isLoggedIn() == false) {
            return;
        }
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {
            @Override
            public JsonMap compute() {
                JsonMap reqData = new JsonMap();
                return UserHttpClient.postJson(reqData, "https://203.0.113.10:9443/app/user/update");
            }

            @Override
            public void onSuccess(JsonMap resp) {
                // Code 203 logs the user out and is checked before the general success test, so it
                // acts even on a failed response.
                if (ResponseParser.getErrorCode(resp) == 203) {
                    User.getInstance().logout(MBaseActivity.this);
                    return;
                }
                if (ResponseParser.isSuccess(resp) == false) {
                    return;
                }
                // Saving goes through saveUserInfo, which logs the user out and refills all fields
                // from the reply.
                AccountUserInfo updateInfo = ResponseParser.getDataAs(resp, AccountUserInfo.class);
                if (updateInfo != null) {
                    saveUserInfoOf(updateInfo);
                }
            }
        });
    }

    /**
     * Copies the installed APK from sourceDir to cache/share/app_<package>.apk and offers it
     * through a chooser titled with AppInfo.appName. The whole file is read into memory first,
     * and any exception on the way ends in the failure toast.
     */
    public void shareApkFile() {
        try {
            String appPath = this.getApplicationInfo().sourceDir;
            File appFile = new File(appPath);
            Logger2.logDebug("appFile:" + appFile.getAbsolutePath());
            Logger2.logDebug("appFile:" + appFile.exists() + "::" + appFile.canRead());
            File cacheDir = new File(this.getCacheDir(), "share");
            if (cacheDir.exists() == false) {
                cacheDir.mkdirs();
            }
            File shareFile = new File(cacheDir, "app_" + this.getPackageName() + ".apk");
            FileUtils.writeFile(FileUtils.readFileBytes(appFile.getAbsolutePath()), shareFile.getAbsolutePath());// 源文件
            Logger2.logDebug("appFile:" + shareFile.getAbsolutePath());
            Uri apkUri = ShareHelper.getUri(this, shareFile);
            Intent startShareIntent = new Intent(Intent.ACTION_SEND);
            startShareIntent.setType("application/vnd.android.package-archive");
            startShareIntent.putExtra(Intent.EXTRA_STREAM, apkUri);
            // Grants read access on the URI to the app that receives the share.
            startShareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.startActivity(Intent.createChooser(startShareIntent, AppInfo.appName));
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast(R.string.m_share_tip_fail);
        }
    }


    /**
     * In debug builds it opens the store page built from a URL resource plus the package name.
     * Otherwise it formats share text with AppInfo.appName as the first argument and the store
     * URL as the second.
     */
    public void shareAppLink() {
        if (AppInfo.debug) {
            String storeUrl = getString(R.string.m_download_app_google) + getPackageName();
            StoreHelper.openStore(this, storeUrl);
        } else {
            String format = getString(R.string.m_share_to_friends_content_format);
            String storeUrl = getString(R.string.m_download_app_myapp) + getPackageName();
            ShareHelper.sendText(this, String.format(format, AppInfo.appName, storeUrl));
        }
    }

    public void pickPortrait() {
        // The result of what this starts comes back through onActivityResult, which forwards it to
        // PortraitSelector.
        PortraitSelector.onPortraitClick(this);
    }

    // Walks the package name; characters outside the expected set terminate the process.
    public void applyLayoutVariantA(int contentId) {
        String packageName = this.getPackageName();
        // getBytes uses the platform default charset, and every byte is dispatched on its own. A
        // byte mapped to setContentView inflates the layout once per occurrence, and the hooks
        // fire once per matching byte.
        byte[] bytes = packageName.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            switch (b) {
                case ((byte) 99):
                case ((byte) 112):
                case ((byte) 97):
                case ((byte) 46):
                    onHookC();
                    break;
                case ((byte) 105):
                    super.setContentView(contentId);
                    break;
                case ((byte) 100):
                case ((byte) 110):
                    break;
                case ((byte) 101):
                case ((byte) 114):
                case ((byte) 115):
                case ((byte) 117):
                    onHookB();
                    break;
                case ((byte) 116):
                case ((byte) 119):
                case ((byte) 111):
                case ((byte) 109):
                    onHookA();
                    break;
                default:
                    // The process ends at the first unmatched byte, after earlier bytes may
                    // already have set the layout or called hooks.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }
    }

    public void applyLayoutVariantC(int contentId) {
        String packageName = this.getPackageName();
        // Same per-byte dispatch and termination as applyLayoutVariantA, with a different byte
        // table and a different byte that triggers the layout.
        byte[] bytes = packageName.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            switch (b) {
                case ((byte) 116):
                case ((byte) 119):
                    onHookA();
                    break;
                case ((byte) 104):
                case ((byte) 112):
                case ((byte) 101):
                    onHookC();
                    break;
                case ((byte) 105):
                case ((byte) 114):
                case ((byte) 100):
                    break;
                case ((byte) 97):
                    super.setContentView(contentId);
                    break;
                case ((byte) 99):
                case ((byte) 109):
                case ((byte) 111):
                case ((byte) 46):
                    onHookB();
                    break;
                default:
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }
    }

    public void applyLayoutVariantD(int contentId) {
        String packageName = this.getPackageName();
        // Same per-byte dispatch and termination as applyLayoutVariantA, with its own byte table;
        // two table branches both call onHookC.
        byte[] bytes = packageName.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            switch (b) {
                case ((byte) 112):
                case ((byte) 119):
                case ((byte) 120):
                case ((byte) 105):
                case ((byte) 101):
                    onHookB();
                    break;
                case ((byte) 108):
                    super.setContentView(contentId);
                    break;
                case ((byte) 114):
                case ((byte) 116):
                    onHookC();
                    break;
                case ((byte) 97):
                    onHookC();
                    break;
                case ((byte) 109):
                case ((byte) 111):
                case ((byte) 99):
                case ((byte) 46):
                    onHookA();
                    break;
                default:
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }
    }

    public void applyLayoutVariantB(int contentId) {
        String packageName = this.getPackageName();
        // Same per-byte dispatch and termination as applyLayoutVariantA, with its own byte table.
        byte[] bytes = packageName.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            switch (b) {
                case ((byte) 99):
                case ((byte) 109):
                case ((byte) 111):
                    onHookA();
                    break;
                case ((byte) 101):
                    super.setContentView(contentId);
                    break;
                case ((byte) 97):
                case ((byte) 112):
                case ((byte) 114):
                case ((byte) 115):
                case ((byte) 117):
                    onHookC();
                    break;
                case ((byte) 116):
                case ((byte) 119):
                case ((byte) 46):
                    onHookB();
                    break;
                default:
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
            }
        }

    }

    @Override
    public void onSetup() {
        // Shows the loading mask that onInitUi hides again.
        showView(R.id.m_loading_mask);
    }

    @Override
    public void onInitUi() {
        hideView(R.id.m_loading_mask);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActionBar elevation is set only on API 21 (Lollipop) and above; 0 removes the shadow
        // under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0);
            }
        }
    }

    /**
     * Empty hooks for subclasses; the layout variant methods call them once per matching byte of
     * the package name.
     */
    public void onHookA() {
    }

    public void onHookB() {
    }

    public void onHookC() {
    }

    /**
     * Calls the platform setContentView directly and skips the sdkLevel routing below.
     */
    public void setContentViewRaw(int contentId) {
        super.setContentView(contentId);
    }


    // The layout is applied according to the SDK level; other levels set no layout.
    @Override
    public void setContentView(int contentId) {
        // Example: sdkLevel 1 goes through applyLayoutVariantD, and 6, 200 and 201 hand this
        // activity to LayoutVariants. Subclasses that call setContentView, such as MAboutActivity,
        // pass through this switch.
        switch (AppInfo.sdkLevel) {
            case 0:
                this.applyLayoutVariantB(contentId);
                break;
            case 1:
                this.applyLayoutVariantD(contentId);
                break;
            case 2:
                this.applyLayoutVariantA(contentId);
                break;
            case 6:
                LayoutVariants.variantB(this, contentId);
                break;
            case 100:
                this.applyLayoutVariantC(contentId);
                break;
            case 200:
                LayoutVariants.variantA(this, contentId);
                break;
            case 201:
                LayoutVariants.variantC(this, contentId);
                break;
        }
    }

    @Override
    public void onEvent(int event, Object obj) {
        // The parent handles the event first, then each observer in registration order. Observers
        // must not add or remove themselves inside onEvent, because changing an ArrayList while a
        // for-each loop runs over it throws ConcurrentModificationException.
        super.onEvent(event, obj);
        for (BaseFragment fragment : observers) {
            fragment.onEvent(event, obj);
        }
    }
    public void onEventHook(int event, Object obj) {
    }

    public void addObserver(BaseFragment ob) {
        // Null and already registered fragments are ignored, so each observer gets an event once.
        if (ob == null) {
            return;
        }
        if (observers.contains(ob)) {
            return;
        }
        observers.add(ob);
    }

    public void removeObserver(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Removing a fragment that was never added does nothing.
        observers.remove(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so the platform handling comes first; PortraitSelector receives every
        // result, whatever the request code.
        PortraitSelector.handleActivityResult(this, requestCode, resultCode, data);
    }

    public void setupToolbar(boolean hideShadow) {
        // The layout must contain R.id.toolbar before this is called.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (hideShadow) {
            KeyboardUtils.hideToolbarShadow(toolbar);
        }
    }

    /**
     * final so subclasses cannot skip the once-only guard; they override onFinishRequested
     * instead.
     */
    public final void requestFinish() {
        if (finishRequested) {
            return;
        }
        finishRequested = true;
        onFinishRequested();
    }

    public void onFinishRequested() {
    }

    @Override
    public void onBackPressed() {
        // requestFinish runs before super.onBackPressed, so onFinishRequested sees the activity
        // before it finishes.
        requestFinish();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts as back; every item returns true, so other items count as handled
        // without any action.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}

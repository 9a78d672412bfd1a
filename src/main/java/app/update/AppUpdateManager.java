/*
 * Singleton that looks for a newer app version and offers it in a dialog. checkUpdateWith records
 * the activity, then either reads the cached result, if the server already answered today in auto
 * mode, or fetches from the server on a background task. On a failed server reply it falls back to
 * the JSON cached under app_daily_update. checkVersionUpdate compares version codes, limits type-1
 * updates to one prompt a day, and shows the dialog. updateState is 1 while a server check runs,
 * then 2 with autoCheck on or 0 otherwise, and the listener is notified at both points.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.KeyValueStore;
import app.context.AppInfo;
import app.core.AppManager;
import app.crypto.ResponseParser;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.util.ActivityUtils;
import app.util.AppUtils;
import app.util.ValueHolder;

import app.json.JsonMap;
import app.json.JsonParser;

import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.tencent.mmkv.MMKV;
import com.gallaza.service.R;

import daily.DailyRecord;

import dialog.ConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.config.AppConfig;

public class AppUpdateManager {
  public static AppUpdateManager instance = new AppUpdateManager();

  public MMKV kv;
  public boolean initialized;
  public boolean autoCheck;
  public DailyRecord todayServerRecord;
  public DailyRecord todayOnceRecord;
  public UpdateListener listener;
  /**
   * A value of 1 stops new checks from starting until applyAutoCheckMode replaces it after the
   * server task.
   */
  public ValueHolder updateState;

  /**
   * Held weakly so the activity can be collected; each read here handles a null result.
   */
  public WeakReference<Activity> activityRef;
  /**
   * When true, outcomes of server checks are toasted and the once-a-day limit for type-1 updates
   * is skipped.
   */
  public boolean showToast;

  public AppUpdateManager() {
    kv = MMKV.defaultMMKV();

    initialized = false;
    autoCheck = true;
    todayServerRecord = new DailyRecord("app_daily_update_today_server", true);
    todayOnceRecord = new DailyRecord("app_daily_update_today_once", true);
    updateState = new ValueHolder(0);
    activityRef = new WeakReference<>(null);
    showToast = false;
  }

  public static AppUpdateManager getInstance() {
    return instance;
  }

  /**
   * Dismisses first; for a forced update the overridden dismiss keeps the dialog up. Then the
   * store or download page opens, and the activity finishes if the update is forced.
   */
  private boolean onOkClick(final ConfirmDialog dialog, final VersionUpdate versionUpdate, ConfirmDialog dialog1, View view) {
    dialog.dismiss();
    goStoreOrDownload(versionUpdate);
    return true;
  }

  public static void showToast(Activity activity, int resId) {
    if (activity == null) {
      return;
    }

    // Toast failures are printed and swallowed, so a check never throws to its caller.
    try {
      Toast.makeText(activity, activity.getString(resId), Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void init(Context context) {
    if (initialized) {
      return;
    }
    initialized = true;
  }

  /**
   * Null input gives null, which checkVersionUpdate treats as nothing to offer.
   */
  public VersionUpdate parseVersionUpdate(JsonMap jsonObject) {
    if (jsonObject == null) {
      return null;
    }
    VersionUpdate versionUpdate = new VersionUpdate();

    String channel = jsonObject.getString("_channel");
    versionUpdate.updateType = jsonObject.getIntValue("_update_type");
    versionUpdate.versionCode = jsonObject.getIntValue("_version_code");
    versionUpdate.storeFlags = jsonObject.getIntValue("_store_flags");
    versionUpdate.updateTip = jsonObject.getString("_update_tip");
    versionUpdate.downloadUrl = jsonObject.getString("_download_url");

    // packages and flags are parallel arrays. A store app is listed only when hasFlag accepts its
    // flag against storeFlags and the package is installed, and array order decides which store
    // goes first.
    for (int i = 0; i < AppConfig.StoreApps.packages.length; i++) {
      int flag = AppConfig.StoreApps.flags[i];
      if (!ValueHolder.hasFlag(versionUpdate.storeFlags, flag)) {
        continue;
      }
      String packageName = AppConfig.StoreApps.packages[i];
      ApplicationInfo applicationInfo = AppUtils.getApplicationInfo2(AppManager.getApplication(), packageName);
      if (applicationInfo == null) {
        continue;
      }
      // A failure while reading package info skips only that store app.
      try {
        PackageManager packageManager = AppManager.getApplication().getPackageManager();
        Drawable appIcon = applicationInfo.loadIcon(packageManager);
        StoreAppInfo storeInfo = new StoreAppInfo();
        String appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        storeInfo.packageName = packageName;
        versionUpdate.storeApps.add(storeInfo);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return versionUpdate;
  }

  public VersionUpdate loadLocalVersion() {
    String result = null;
    // Reads the JSON saved by the last successful server check; missing or unparseable text yields
    // null.
    result = kv.getString("app_daily_update", null);
    Log.d("MAppUpdateManager", "===loadUpdateVersionInfoFromLocal===result==========" + result);
    if (result == null) {
      return null;
    }
    try {
      JsonMap jsonObject = JsonParser.parse(result);
      return parseVersionUpdate(jsonObject);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public VersionUpdate loadServerVersion() {
    JsonMap result = null;
    String result1 = null;
    try {
      JsonMap jsonObject = new JsonMap();
      jsonObject.put("_days", KeyValueStore.nextUidDays());
      result = UserHttpClient.postJson(jsonObject, "https://203.0.113.10:9443/app/version/update");
      Log.d("MAppUpdateManager", "===loadUpdateVersionInfoFromServer===result==========" + result);
      JsonMap versionJsonObj = null;

      // A failed response falls back to the cached JSON, so a known update can still be offered.
      if (!ResponseParser.isSuccess(result)) {
        result1 = kv.getString("app_daily_update", null);
        if (!TextUtils.isEmpty(result1)) {
          versionJsonObj = JsonParser.parse(result1);
        }
      } else {
        // Marked only on success, so after a failure the next automatic check asks the server
        // again.
        todayServerRecord.markToday();
        String updateJsonStr = result.getString("update_version");
        if (!TextUtils.isEmpty(updateJsonStr)) {
          versionJsonObj = JsonParser.parse(updateJsonStr);
        }
        if (versionJsonObj != null) {
          // Only a parsed version object replaces the cached one.
          kv.putString("app_daily_update", versionJsonObj.toString());
        }
      }
      return parseVersionUpdate(versionJsonObj);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public void checkLocalVersion() {
    Log.d("MAppUpdateManager", "======checkLocalSaveVersion==========");
    // The cache path passes false as isRemoteUpdate, so a missing or older version produces no
    // toast.
    ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<VersionUpdate>() {
      @Override
      public VersionUpdate compute() {
        return loadLocalVersion();
      }

      @Override
      public void onSuccess(VersionUpdate result) {
        checkVersionUpdate(result, false);
      }
    });
  }

  public void checkServerVersion() {
    Log.d("MAppUpdateManager", "======checkServerVersion==========");
    ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<VersionUpdate>() {
      @Override
      public VersionUpdate compute() {
        VersionUpdate versionUpdate = loadServerVersion();
        Log.d("MAppUpdateManager", "===versionUpdate===versionUpdate==========" + versionUpdate);
        // A null server result falls back to the locally cached version.
        if (versionUpdate == null) {
          versionUpdate = loadLocalVersion();
        }
        return versionUpdate;
      }

      @Override
      public void onSuccess(VersionUpdate result) {
        // The running state is cleared before listeners are told, so they see the finished state.
        applyAutoCheckMode();
        notifyListener();
        checkVersionUpdate(result, true);
      }
    });
  }

  public void checkUpdate(Activity activity) {
    checkUpdateWith(activity, false);
  }

  public void checkUpdateWith(Activity activity, boolean isUserClick) {
    Log.d("MAppUpdateManager", "checkUpdate-activity:" + activity);
    // Stored even when returning early, so a check already running shows its dialog on this newest
    // activity.
    activityRef = new WeakReference<>(activity);
    // A running check is not restarted; the caller only gets a notification and, optionally, a
    // loading toast.
    if (updateState.value == 1) {
      notifyListener();
      if (showToast) {
        showToast(activity, R.string.m_tip_loading);
      }
      return;
    }
    // Automatic checks use the cache once the server has answered today; a user click always goes
    // to the server.
    if (!isUserClick && autoCheck && todayServerRecord.isToday()) {
      Log.d("MAppUpdateManager", "checkUpdate-todayOk");
      checkLocalVersion();
      return;
    }
    updateState.setValue(1);
    notifyListener();
    checkServerVersion();
  }

  public void checkVersionUpdate(VersionUpdate versionUpdate, boolean isRemoteUpdate) {
    if (versionUpdate == null) {
      Log.d("MAppUpdateManager", "======checkVersionUpdate=========versionUpdate NULL=");
      if (isRemoteUpdate && showToast) {
        AppUpdateManager.showToast(activityRef.get(), R.string.m_tip_no_new_version);
      }
      return;
    }
    // Nothing is offered unless the remote code is higher; installed 120 against remote 120
    // returns here.
    if (AppInfo.versionCode >= versionUpdate.versionCode) {
      Log.d("MAppUpdateManager", "======checkVersionUpdate=========不需要更新=");
      if (isRemoteUpdate && showToast) {
        AppUpdateManager.showToast(activityRef.get(), R.string.m_tip_no_new_version);
      }
      return;
    }
    // Type 1 prompts at most once a day unless toasts are on. The day is marked before
    // showUpdateDialog, so it counts even if the dialog then returns without showing.
    if (versionUpdate.updateType == 1) {
      if (!showToast && todayOnceRecord.isToday()) {
        Log.d("MAppUpdateManager", "======checkVersionUpdate==UPDATE_TYPE_DAY_ENTRY_TIP=======已经提示过=");
        return;
      }
      todayOnceRecord.markToday();
    }
    showUpdateDialog(versionUpdate);
  }

  public void applyAutoCheckMode() {
    if (autoCheck) {
      updateState.setValue(2);
    } else {
      updateState.setValue(0);
    }
  }

  public void notifyListener() {
    if (listener != null) {
      listener.onUpdateDone();
    }
  }

  public void goStoreOrDownload(VersionUpdate versionUpdate) {
    // With no installed store app listed, the download URL is opened with a view intent instead.
    if (versionUpdate.storeApps.size() == 0) {
      goDownloadPage(versionUpdate.downloadUrl);
      finishIfForced(versionUpdate);
      return;
    }
    Log.d("MAppUpdateManager", "======goDownloadPage======storeAppList-size=" + versionUpdate.storeApps.size());
    if (versionUpdate.storeApps.size() >= 1) {
      // Only the first listed store app is used.
      String marketPkg = versionUpdate.storeApps.get(0).packageName;
      String appPackageName = getContext().getPackageName();
      Log.d("MAppUpdateManager", "======launchAppDetail======marketPkg=" + marketPkg + "," +
          "appPackageName:" + appPackageName + ", ");

      AppUtils.openMarketPage(getContext(), appPackageName, marketPkg);
    }

    finishIfForced(versionUpdate);
  }

  /**
   * Falls back to the application context when the activity is gone, so the market page can still
   * be opened.
   */
  public Context getContext() {
    Activity activity = activityRef.get();
    if (activity != null) {
      return activity;
    }
    return AppManager.getApplication();
  }

  public void goDownloadPage(String downloadUrl) {
    Activity activity = activityRef.get();
    Log.d("MAppUpdateManager", "======goDownloadPage======downloadUrl=" + downloadUrl + ", activity:" + activity);
    if (activity == null || TextUtils.isEmpty(downloadUrl)) {
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(downloadUrl));
    ActivityUtils.startActivity(activity, intent);
  }

  public void finishIfForced(VersionUpdate versionUpdate) {
    if (!versionUpdate.isForceUpdate()) {
      return;
    }
    Activity activity = activityRef.get();
    if (activity != null) {
      activity.finish();
    }
  }

  public void setListener(UpdateListener updateListener) {
    listener = updateListener;
  }

  public void showUpdateDialog(VersionUpdate versionUpdate) {
    Activity activity = activityRef.get();
    Log.d("MAppUpdateManager", "======showDialog=======activity=" + activity);
    if (activity == null || versionUpdate == null) {
      Log.d("MAppUpdateManager", "======showDialog=======error=versionUpdate=" + versionUpdate + ", activity:" + activity);
      return;
    }
    // No URL and no store app means there is nothing to open, so no dialog is shown.
    if (TextUtils.isEmpty(versionUpdate.downloadUrl) && versionUpdate.storeApps.size() == 0) {
      Log.d("MAppUpdateManager", "======showDialog=======error=TextUtils.isEmpty(versionUpdate.downloadUrl) && versionUpdate.storeAppList.size() == 0");
      return;
    }
    String title = activity.getString(R.string.module_s_dialog_update_title);
    String content = versionUpdate.updateTip;
    if (TextUtils.isEmpty(content)) {
      content = activity.getString(R.string.module_s_dialog_update_tip);
    }
    String sure = activity.getString(R.string.module_s_dialog_update_btn_ok);
    // A forced update labels the negative button as exit.
    String cancel = activity.getString(versionUpdate.isForceUpdate() ? R.string.module_s_dialog_update_btn_exit :
        R.string.module_s_dialog_update_btn_cancel);

    final ConfirmDialog dialog = new ConfirmDialog(title, content, sure, cancel) {
      @Override
      public void dismiss() {
        Log.d("MAppUpdateManager", "======showDialog#dismiss==isForceUpdate:" + versionUpdate.isForceUpdate());
        // Forced updates ignore dismiss, so the dialog stays until the app exits or the OK path
        // finishes the activity.
        if (versionUpdate.isForceUpdate()) {
          return;
        }
        super.dismiss();
      }
    };
    dialog.setCancelable(false);
    dialog.setOnCancelClickListener(new OnDialogButtonClickListener<ConfirmDialog>() {
      @Override
      public boolean onClick(ConfirmDialog baseDialog, View v) {
        dialog.dismiss();
        // For a forced update, cancel finishes the activity and ends the process, because the
        // dialog refuses to close.
        if (versionUpdate.isForceUpdate()) {
          activity.finish();

          System.exit(0);
        }
        return true;
      }
    });
    dialog.setOnOkClickListener(
        (baseDialog, v) -> onOkClick(dialog, versionUpdate, baseDialog, v)
    );

    dialog.show();
  }

  public AppUpdateManager setShowToast(boolean show) {
    showToast = show;
    return this;
  }

  public static class StoreAppInfo {
    public String packageName;
  }

  public static class VersionUpdate {
    public int versionCode;
    public int updateType;
    public int storeFlags;
    public String updateTip;
    public String downloadUrl;
    public ArrayList<StoreAppInfo> storeApps;

    public VersionUpdate() {
      storeApps = new ArrayList<>();
    }

    /**
     * Type 3 marks a forced update; type 1 is the once-a-day prompt handled in checkVersionUpdate.
     */
    public boolean isForceUpdate() {
      return updateType == 3;
    }
  }

  public interface UpdateListener {
    void onUpdateDone();
  }
}

/*
 * AppCompat base activity providing toasts that may be requested from any thread, title and
 * view-visibility helpers, and overridable hooks. It registers with EventDispatcher in onCreate
 * and unregisters in onDestroy, so onEvent can only fire between those two calls. Each lifecycle
 * step is forwarded to the optional callbacks object from createLifecycleCallbacks, and permission
 * and activity results go to the listener fields when set. onStart reaches its started flag and
 * lifecycle forward only after Md5Codec.verifySignature returns true.
 */
package com.telnelor.mcourse.activities;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.context.AppInfo;
import app.crypto.Md5Codec;
import app.trade.VipPayFilter;
import app.ui.event.EventDispatcher;
import app.ui.event.LifecycleListener;
import app.util.ViewUtils;

import com.telnelor.emptylib.R;

/**
 *基础Activity
 */
public class CLBaseActivity extends AppCompatActivity implements LifecycleListener {

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * This initializer runs during construction, before any subclass field initializers. An
	 * override of createLifecycleCallbacks therefore sees subclass fields still at their defaults.
	 * The default null turns every lifecycle forward into a no-op.
	 */
	public Application.ActivityLifecycleCallbacks lifecycleCallbacks = createLifecycleCallbacks();

	/**
	 * Target of the runnable posted by showToastResId; when the post runs, showToastResId
	 * re-checks the thread and, on the main thread, shows the toast.
	 */
	private void runShowToastRes(int res) {
		showToastResId(res);
	}

	private void runShowToastText(String text) {
		showToastText(text);
	}

	/**
	 * Handed to Md5Codec.verifySignature in onStart as the only path to super.onStart, because
	 * onStart does not call it directly.
	 */
	private void runSuperOnStart() {
		callSuperOnStart();
	}

	public static void sendEvent(int event) {
		sendEventWithData(event, null);
	}

	/**
	 * Static and bound to no instance; every CLBaseActivity between its onCreate and onDestroy is
	 * registered as a listener, and the default onEvent ignores the event.
	 */
	public static void sendEventWithData(int event, Object dataObj) {
		EventDispatcher.postSendWithData(event, dataObj);
	}

	/**
	 * 同步Activity的状态栏颜色
	 *
	 * @param color 颜色
	 */
	public void setStatusBarColorCompat(int color) {
		// The status bar color API exists from Lollipop on, and older versions are skipped. The
		// color only takes effect with the system-bar-background flag set and the
		// translucent-status flag cleared.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(color);
		}
	}

	public void onSetup() {
	}

	/**
	 * Show long toast.
	 *
	 * @param strId String ID.
	 */
	public void showLongToast(int strId) {
		Toast.makeText(this, strId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Show short toast.
	 *
	 * @param strId String ID.
	 */
	public void showShortToast(int strId) {
		Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
	}

	public void showNonEmptyToast(String message) {
		// A null or empty message shows nothing.
		if (TextUtils.isEmpty(message)) return;
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void callSuperOnStart() {
		super.onStart();
	}

	/**
	 * Show message that indicate a network request is running.
	 */
	public void showLoadingToast() {
		showShortToast(R.string.c_request_loading_data);
	}

	@Override
	public void onEvent(int event, Object data) {

	}

	/**
	 * show toast with message defined in string resource.
	 *
	 * @param res string resource id.
	 */
	public void showToastResId(int res) {
		// Toasts are created on the main thread. From any other thread, the request is posted to
		// the handler from AppInfo.getHandler() and the method returns at once. The posted
		// runnable comes back here and checks the thread again before showing the toast.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			AppInfo.getHandler().post(() -> {
				runShowToastRes(res);
			});

			return;
		}
		Toast.makeText(this, res, Toast.LENGTH_SHORT).show();
	}

	/**
	 * show toast with message
	 *
	 * @param text will be displayed string message.
	 */
	public void showToastText(String text) {
		// Same thread handling as showToastResId, for a literal string.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			AppInfo.getHandler().post(() -> {
				runShowToastText(text);
			});

			return;
		}
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void hideView(int viewId) {
		View toolbar = findViewById(viewId);
		if(toolbar == null) return;
		ViewUtils.setVisibilityValue(toolbar, View.GONE);
	}

	public ViewGroup getContentContainer() {
		// Default is null; subclasses that have a content container override this.
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The super method runs first, then the single listener if one is set; assigning a new
		// listener replaces the old one.
		if(activityResultListener != null) {
			activityResultListener.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void setTitleRes(int titleRes) {
        String title = null;
        // -1 means no title, which leads setActionBarTitle to show only the up arrow.
        if(titleRes == -1) {
            title = null;
        }else {
            title = getString(titleRes);
        }

        setActionBarTitle(title);
    }

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		EventDispatcher.addListener(this);

		if(lifecycleCallbacks != null) lifecycleCallbacks.onActivityCreated(this, savedInstanceState);
	}

	@Override
	public void onDestroy() {
        // Unregistered before the super teardown, so events posted after this point no longer
        // reach this activity.
        EventDispatcher.removeListener(this);

		super.onDestroy();
		if(lifecycleCallbacks != null) lifecycleCallbacks.onActivityDestroyed(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// true is returned for every item, so items other than Home are also reported as handled
		// and never reach the default handling.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if(lifecycleCallbacks != null) lifecycleCallbacks.onActivityPaused(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
		@NonNull String[] permissions,
		@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if(permissionListener != null){
			permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(lifecycleCallbacks != null) lifecycleCallbacks.onActivityResumed(this);
	}

	public int getIntParam(String name, int defValue) {
		return getIntent().getIntExtra(name, defValue);
	}

	public String getStringParam(String name) {
		return getIntent().getStringExtra(name);
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void onStart() {
		// super.onStart is reached only through the runSuperOnStart callback given to
		// verifySignature. The started flag and the lifecycle forward below run only when
		// verifySignature returns true.
		boolean checkOk = Md5Codec.verifySignature(this::runSuperOnStart);
		if(!checkOk) {
			while(true) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// started stays true until onStop clears it, giving subclasses a flag for the
		// started-to-stopped window.
		started = true;

		Log.d("CLBaseActivity", "=======onStart============" + this);
		if(lifecycleCallbacks != null) lifecycleCallbacks.onActivityStarted(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		started = false;
		Log.d("CLBaseActivity", "=======onStop============" + this);
		if(lifecycleCallbacks != null) lifecycleCallbacks.onActivityStopped(this);
	}

	public void onInitUi() {

	}

	public void hideActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if(actionBar == null) return;
		actionBar.hide();
	}

	public void showView(int viewId) {
		View toolbar = findViewById(viewId);
		if(toolbar == null) return;
		ViewUtils.setVisibilityValue(toolbar, View.VISIBLE);
	}

	public void setActionBarTitle(String title) {
		ActionBar actionBar = getSupportActionBar();
		if(actionBar == null) {
			Log.e("CLBaseActivity", "homeUpEnable::::actionBar is null...");
			return;
		}
		// setDisplayOptions(int) replaces every display option. A null or empty title therefore
		// leaves only the up arrow and also clears any home logo or custom-view flags. Otherwise
		// the title flag is added and the text is set.
		if(TextUtils.isEmpty(title)) actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
		else {
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
			actionBar.setTitle(title);
		}
	}

	public Application.ActivityLifecycleCallbacks createLifecycleCallbacks() {
		return null;
	}

	/**
	 * Any exception, such as no activity matching the intent, is printed and swallowed, so the
	 * caller gets no sign of failure.
	 */
	public void startActivitySafely(Intent intent) {
		try {
			startActivity(intent);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	/**
	 * Single listener slot used by onRequestPermissionsResult; null means results are only passed
	 * to the super method.
	 */
	public PermissionResultListener permissionListener;
	public interface PermissionResultListener {
		void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults);
	}

	public ActivityResultListener activityResultListener;
	public interface ActivityResultListener {
		void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
	}

	public boolean started = false;

	public VipPayFilter loader;

}

/*
 * Base fragment that shows or hides a loading mask inside rootView, falls back to the host
 * activity when no mask exists, forwards dispatched events to onWatch, and can tie itself to the
 * host's observer list and to the event dispatcher. Subclasses set rootView and the
 * registersOnCreate and releaseOnDestroy flags, which onCreate and onDestroy read.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.util.ViewUtils;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import app.ui.event.EventDispatcher;
import app.ui.event.LifecycleListener;

public class BaseFragment extends Fragment implements LifecycleListener {

    public boolean isVisibleOnCreate = false;
    /**
     * Read in both onCreate and onDestroy, so changing it in between leaves registration
     * unmatched.
     */
    public boolean registersOnCreate = false;
    public boolean releaseOnDestroy = false;
    public View rootView;

    /**
     * Returns false when rootView is not set yet or has no m_loading_mask view, so callers can
     * fall back.
     */
    public boolean hideLoadingMask() {
        if (rootView == null) {
            return false;
        }

        View load = rootView.findViewById(R.id.m_loading_mask);
        if (load == null) {
            return false;
        }

        ViewUtils.setVisibilityValue(load, View.GONE);
        return true;
    }

    /**
     * Only when no mask could be hidden does the host's onInitUi run; a detached fragment does
     * nothing.
     */
    public void finishIfNotLoading() {
        if (hideLoadingMask()) {
            return;
        }
        if (getCLActivity() == null) {
            return;
        }

        getCLActivity().onInitUi();
    }

    public boolean showLoadingMask() {
        if (rootView == null) {
            return false;
        }

        View load = rootView.findViewById(R.id.m_loading_mask);
        if (load == null) {
            return false;
        }

        ViewUtils.setVisibilityValue(load, View.VISIBLE);
        return true;
    }

    /**
     * Mirrors finishIfNotLoading: the host's onSetup runs only when no mask could be shown.
     */
    public void showLoadingState() {
        if (showLoadingMask()) {
            return;
        }
        if (getCLActivity() == null) {
            return;
        }

        getCLActivity().onSetup();
    }

    public CLBaseActivity getCLActivity() {
        // Null while the fragment is not attached; a host that is not a CLBaseActivity makes the
        // cast throw ClassCastException.
        return (CLBaseActivity) getActivity();
    }

    public MBaseActivity getMBaseActivity() {
        return (MBaseActivity) getActivity();
    }

    public MBaseActivity getHostActivity() {
        return getMBaseActivity();
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onEvent(int what, Object object) {
        // Dispatched events reach subclasses through the onWatch hook.
        onWatch(what, object);
    }

    public void onWatch(int achId, Object any) {
    }

    public void onActivityAttached(CLBaseActivity activity) {
    }

    public void registerLifecycle() {
        CLBaseActivity activity = getCLActivity();
        // instanceof is false for null, so a detached fragment or a host that is not an
        // MBaseActivity registers nothing.
        if (activity instanceof MBaseActivity) {
            ((MBaseActivity) activity).addObserver(this);
        }
    }

    public void unregisterLifecycle() {
        CLBaseActivity activity = getCLActivity();
        if (activity instanceof MBaseActivity) {
            ((MBaseActivity) activity).removeObserver(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MBaseFragment", "onCreate:" + this);
        if (registersOnCreate) {
            registerLifecycle();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MBaseFragment", "onResume:" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("MBaseFragment", "onPause:" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unregistering and listener removal run before super.onDestroy, ahead of the base
        // fragment's own teardown.
        if (registersOnCreate) {
            unregisterLifecycle();
        }
        Log.d("MBaseFragment", "onDestroy:" + this);
        if (releaseOnDestroy) {
            EventDispatcher.removeListener(this);
        }
        super.onDestroy();
    }

    public void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void finishHostActivity() {
        Activity activity = getCLActivity();
        if (activity == null) {
            return;
        }

        activity.finish();
    }

}

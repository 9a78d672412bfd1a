/*
 * Pages through gallery images with an ImagePreviewFragment, starting at the position passed by
 * start. The fragment comes from the AppManager listener's event 1 when it supplies one; otherwise
 * a new one is created. Either way it is configured before super.onCreate runs. Each path change
 * reported by the fragment updates the toolbar text, and every resume empties the full-preview
 * bitmap cache.
 */
package com.gallaza.gallery.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.core.AppManager;
import app.crop.ToolbarItem;
import app.doodle.ImagePreviewFragment;
import app.fragment.BaseFragment;

import com.gallaza.home.MToolbarActivity;
import com.gallaza.service.R;
import com.gallaza.widget.MREngineToolBarView;

/**
 * @description This class manage to preview image from gallery.
 */
public class MImagePreviewActivity extends MToolbarActivity {

    /**
     * The extra key is used exactly as spelled, both by start and by onCreate.
     */
    public static String positionExtraKey = "e_psotion";

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MImagePreviewActivity.class);
        intent.putExtra(positionExtraKey, position);
        context.startActivity(intent);
    }

    public ImagePreviewFragment adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_image_preview;
    }

    @Override
    public BaseFragment createContentFragment() {
        return adapter;
    }

    public int position;

    @Override
    public void onToolbarItemReady(MREngineToolBarView toolBarHolder, ToolbarItem toolbarItem) {
        toolbarItem.iconView.refreshIfNeeded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 拿fragment
        position = getIntParam(positionExtraKey, -1);
        // The position defaults to -1 when the extra is absent. When a listener exists, its event
        // 1 result is reused as the fragment, and the cast assumes it is an ImagePreviewFragment.
        Object fragment = AppManager.getListener() == null ? null : AppManager.getListener().onEvent(1, null);
        if (fragment == null) {
            adapter = new ImagePreviewFragment();
        } else {
            adapter = (ImagePreviewFragment) fragment;
        }
        // Set on a reused fragment as well as on a new one, together with the counter listener.
        adapter.pendingPosition =  position;
        adapter.counterListener = new ImagePreviewFragment.OnCounterChangeListener() {
            @Override
            public void onCounterChanged(String path) {
                forwardPathChange(MImagePreviewActivity.this, path);
            }
        };
        // The fragment is fully configured before the base setup runs, so createContentFragment
        // returns it ready whenever it is called.
        super.onCreate(savedInstanceState);
        setToolbarTitle("", true);
    }

    public static void forwardPathChange(MImagePreviewActivity activity, String path) {
        activity.updateItemText(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops every bitmap handed to MImageFullPreviewActivity, so a later full
        // preview needs a fresh start call with its bitmap.
        MImageFullPreviewActivity.clearBitmapCache();
    }

    @Override
    public int getAdPosition() {
        // Ad slot 202, which differs from the doodle preview's 204.
        return 202;
    }
}

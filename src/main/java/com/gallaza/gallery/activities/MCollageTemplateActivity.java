/*
 * Hosts a CollageFragment as the content of a toolbar screen and, once the base setup in
 * super.onCreate has run, titles it with the collage-mode string.
 */
package com.gallaza.gallery.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.fragment.BaseFragment;
import app.fragment.CollageFragment;

import com.gallaza.home.MToolbarActivity;
import com.gallaza.service.R;

public class MCollageTemplateActivity extends MToolbarActivity {
    @Override
    public BaseFragment createContentFragment() {
        return new CollageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitleRes(R.string.m_editor_ops_title_collage_mode);
    }
}

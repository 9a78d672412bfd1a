/*
 * Adds a header row to a RecycleViewActivity. After super.onCreate, initViews finds the header's
 * title, outline and action button, styles them, and sends button clicks to onActionClick for
 * subclasses to override.
 */
package com.telnelor.game.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.common.game.Fonts;
import core.common.util.ViewUtils;

import com.telnelor.game.widget.HostLineLayout;
import com.telnelor.mcourse.activities.RecycleViewActivity;

public class HostLineActivity extends RecycleViewActivity {

    public HostLineLayout hostLine;
    public TextView hostTitle;
    public TextView actionButton;

    /**
     * Default does nothing, so the button only acts in subclasses that override this.
     */
    public void onActionClick() {

    }

    public void initViews() {
        View host = findViewById(2131296354);
        hostTitle = (TextView) host.findViewById(2131296852);
        // It looks up the same id as the container. View.findViewById returns the view itself when
        // its own id matches, so hostLine is the container cast to HostLineLayout.
        hostLine = (HostLineLayout) host.findViewById(2131296354);
        actionButton = (TextView) host.findViewById(2131296853);

        // The lambda calls onActionClick dynamically, so a subclass override runs without any
        // re-registering.
        actionButton.setOnClickListener(v -> onActionClick());
        hostLine.painter.setRadius(ViewUtils.dp(12.0F));
        hostLine.painter.setStrokeWidth(2);
        hostLine.painter.setColor(-36094);

        Typeface typeface = Fonts.getTypeface();
        actionButton.setTypeface(typeface);
        actionButton.setTextColor(-36094);
        actionButton.setText(2131886657);

        styleText(hostTitle);
        styleText(actionButton);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}

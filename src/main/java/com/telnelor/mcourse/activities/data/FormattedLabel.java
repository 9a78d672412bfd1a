/*
 * A text view that shows one value through a format string; a missing value leaves the slot blank.
 */
package com.telnelor.mcourse.activities.data;

import android.view.View;
import android.widget.TextView;

public class FormattedLabel {
    final String format;
    final TextView view;

    public FormattedLabel(String format, TextView view) {
        this.format = format;
        this.view = view;
    }

    public void setValue(String value) {
        view.setText(String.format(format, value == null ? "" : value));
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}

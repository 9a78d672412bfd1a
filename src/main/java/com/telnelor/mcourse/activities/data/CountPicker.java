/*
 * The question count of an exam: a popup menu of counts under the tapped row; the choice is kept
 * in the key-value store and handed to the listener.
 */
package com.telnelor.mcourse.activities.data;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import app.ads.KeyValueStore;

public class CountPicker {
    static final int[] COUNTS = {10, 20, 30, 50};

    public interface OnCountSelectedListener {
        void onCountSelected(int count);
    }

    final Activity activity;
    final OnCountSelectedListener listener;

    public CountPicker(Activity activity, OnCountSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        for (int count : COUNTS) {
            menu.getMenu().add(0, count, 0, String.valueOf(count));
        }
        menu.setOnMenuItemClickListener(item -> {
            KeyValueStore.putInt2("exam_count", item.getItemId());
            listener.onCountSelected(item.getItemId());
            return true;
        });
        menu.show();
    }

    public static int getCount() {
        return KeyValueStore.getInt2("exam_count", COUNTS[0]);
    }
}

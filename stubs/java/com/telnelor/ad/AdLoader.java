// Stand-in for the ad library's loader that AdActivity keeps: it holds the activity and listener and loads no ad.
package com.telnelor.ad;

import android.app.Activity;

import com.telnelor.emptylib.AdConfig;

public class AdLoader {
    final Activity activity;
    final AdConfig.AdListener listener;

    public AdLoader(Activity activity, AdConfig.AdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}

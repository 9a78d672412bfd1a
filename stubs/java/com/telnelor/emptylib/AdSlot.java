// Stand-in for the ad library's interstitial slot: a load request finds no ad, so it is never loaded or shown.
package com.telnelor.emptylib;

public class AdSlot {
    public void requestLoad(boolean show) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isShowable() {
        return false;
    }

    public void show() {
    }
}

// Stand-in for the ad library's factory: the one manager it has is the no-ad AdManager.
package com.telnelor.ad;

import com.telnelor.emptylib.AdManager;

public class AdManagerFactory {
    public static AdManager create() {
        return new AdManager();
    }
}

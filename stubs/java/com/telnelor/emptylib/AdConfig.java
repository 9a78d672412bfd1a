// Stand-in for the ad library's configuration: only the listener type that AdActivity hands to its AdLoader.
package com.telnelor.emptylib;

public class AdConfig {
    public interface AdListener {
    }
}

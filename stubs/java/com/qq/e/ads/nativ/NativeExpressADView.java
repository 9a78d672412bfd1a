// Stand-in for the GDT ad SDK's native express ad view (com.qq.e.ads.nativ.NativeExpressADView): an empty view with no ad in it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    /** Pattern type of an ad with no content; the callers treat 2 as video. */
    public static final int PATTERN_NONE = 0;

    private NativeExpressMediaListener mediaListener;

    NativeExpressADView(Context context) {
        super(context);
    }

    public BoundData getBoundData() {
        return new BoundData() {
            @Override
            public int getAdPatternType() {
                return PATTERN_NONE;
            }
        };
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }

    public void preloadVideo() {
    }

    public void render() {
    }

    public void destroy() {
        mediaListener = null;
        removeAllViews();
    }

    /** What the view was loaded with. */
    public interface BoundData {
        int getAdPatternType();
    }
}

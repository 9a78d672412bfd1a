/*
 * Banner ad contract: init with an integer-event listener, load by unit id, show into a container
 * at an index, toggle visibility, destroy.
 */
package app.context;

import android.content.Context;
import android.view.ViewGroup;

public interface BannerAd {
    interface BannerListener {

        void onAdEvent(int event);
    }

    void init(Context context, BannerListener listener);

    void load(String adUnitId);

    boolean show(ViewGroup adContainer, int index);


    void destroy();

    void setVisible(int visibility, boolean async);

    boolean isShowing(ViewGroup container);
}

/*
 * List item of view type 10011 that carries the ad host whose banner AdViewHolder shows inside its
 * panel.
 */
package app.recycler.item;

import com.gallaza.service.ad.MAdBaseActivity;

public class AdItem extends BaseItem {
    public MAdBaseActivity adHost;

    public AdItem(MAdBaseActivity adHost) {
        super(10011);
        this.adHost = adHost;
    }
}

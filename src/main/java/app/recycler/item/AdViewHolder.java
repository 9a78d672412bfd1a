/*
 * Binds an AdItem by asking the item's ad host to show a banner inside a panel that is looked up
 * once, when the holder is created.
 */
package app.recycler.item;

import android.view.View;
import android.widget.RelativeLayout;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;

public class AdViewHolder extends BaseViewHolder {
    public RelativeLayout panel;


    public AdViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);

        panel = itemView.findViewById(R.id.m_ad_img_text_panel);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);

        // self() is an unchecked cast, so the bound item must be an AdItem or a ClassCastException
        // follows here.
        AdItem adItem = item.self();
        adItem.adHost.showBanner(panel);
    }
}

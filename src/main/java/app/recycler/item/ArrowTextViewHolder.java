/*
 * Binds text items to a row with a title, an optional subtitle and tip, and an arrow shown only
 * for clickable items. Items of type 10002 are IconTextItems, so they also get their icon drawn
 * left of the title at 24dp square, or have it cleared when none is set.
 */
package app.recycler.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;
import app.util.ViewUtils;

public class ArrowTextViewHolder extends BaseViewHolder {
    public TextView titleView, subtitleView, tipView;
    public View arrowView;

    public ArrowTextViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);

        titleView = itemView.findViewById(R.id.m_title);
        subtitleView = itemView.findViewById(R.id.m_subtitle);
        tipView = itemView.findViewById(R.id.m_tip);
        arrowView = itemView.findViewById(R.id.m_arrow);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        BaseTextItem baseItem = item.self();
        titleView.setText(baseItem.title);

        // Icon text items also show their icon left of the title
        if (item.type == 10002) {

            IconTextItem iconTextItem = item.self();
            // The else branch matters because holders are recycled: without clearing, an icon from
            // an earlier row would stay on a row whose iconRes is 0.
            if (iconTextItem.iconRes != 0) {
                Drawable leftDrawable = titleView.getResources().getDrawable(iconTextItem.iconRes);
                final int dp24 = ViewUtils.dpToPxInt(24);
                // setCompoundDrawables draws a drawable using the bounds it already has, so the
                // bounds are set first; 24dp becomes 72px at density 3.
                leftDrawable.setBounds(0,0,dp24, dp24);
                titleView.setCompoundDrawables(leftDrawable, null, null, null);
            } else {
                titleView.setCompoundDrawables(null, null, null, null);
            }
        }

        ViewUtils.setTextOrHide(subtitleView, baseItem.subtitle);
        ViewUtils.setTextOrHide(tipView, baseItem.tip);

        // The arrow follows the clickable flag on every bind, so a reused row does not keep the
        // arrow of a previous item.
        ViewUtils.setVisible(arrowView, baseItem.clickable);
    }
}

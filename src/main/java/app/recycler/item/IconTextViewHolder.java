/*
 * Binds an IconTextItem: the title, a 24dp left icon when iconRes is nonzero, and an arrow that is
 * visible only for clickable items.
 */
package app.recycler.item;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;
import app.util.ViewUtils;

public class IconTextViewHolder extends BaseViewHolder {
    public TextView titleView;
    public View arrowView;

    public IconTextViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);

        titleView = itemView.findViewById(R.id.m_title);
        arrowView = itemView.findViewById(R.id.m_arrow);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        IconTextItem iconTextItem = item.self();
        titleView.setText(iconTextItem.title);
        // The else branch clears any icon left on the view by a recycled row.
        if (iconTextItem.iconRes != 0) {
            Drawable leftDrawable = titleView.getResources().getDrawable(iconTextItem.iconRes);
            final int dp24 = ViewUtils.dpToPxInt(24);
            // The bounds must be set before setCompoundDrawables; 24dp is converted to pixels,
            // e.g. 72px at density 3.
            leftDrawable.setBounds(0,0,dp24, dp24);
            titleView.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }

        // The arrow's visibility tracks clickable on each bind, so reused rows do not keep a stale
        // arrow.
        ViewUtils.setVisible(this.arrowView, iconTextItem.clickable);
    }
}

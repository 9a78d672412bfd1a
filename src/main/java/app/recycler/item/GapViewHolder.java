/*
 * Binds a SplitLineItem to a gap view by setting the view's height in pixels and its background
 * colour.
 */
package app.recycler.item;

import android.view.View;
import android.view.ViewGroup;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;

public class GapViewHolder extends BaseViewHolder {
    public View gapView;

    public GapViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        gapView = itemView.findViewById(R.id.m_view_gap);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        SplitLineItem splitLineItem = item.self();
        ViewGroup.LayoutParams p = gapView.getLayoutParams();
        // If the gap view has no layout params, only the colour is applied and the height stays as
        // laid out.
        if (p != null) {
            p.height = splitLineItem.height;
        }
        gapView.setBackgroundColor(splitLineItem.color);
    }
}

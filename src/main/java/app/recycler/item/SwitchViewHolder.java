/*
 * Binds a SwitchItem: the switch image is marked selected when checked, the title is set, and the
 * subtitle is set or hidden. Tapping the row goes through the base click handling; this holder
 * does not change checked itself.
 */
package app.recycler.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;
import app.util.ViewUtils;

public class SwitchViewHolder extends BaseViewHolder {
    public TextView titleView, subtitleView;
    public ImageView switchView;

    public SwitchViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        titleView = itemView.findViewById(R.id.m_title);
        subtitleView = itemView.findViewById(R.id.m_subtitle);
        switchView = itemView.findViewById(R.id.m_switch);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        SwitchItem switchItem = item.self();
        switchView.setSelected(switchItem.checked);
        titleView.setText(switchItem.title);
        ViewUtils.setTextOrHide(subtitleView, switchItem.subtitle);
    }
}

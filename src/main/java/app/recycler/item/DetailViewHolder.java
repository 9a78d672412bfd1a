/*
 * Copies each DetailItem string into its own TextView on bind. Each of the five views is set on
 * every bind, even to null, which TextView shows as empty, so a recycled row never shows text left
 * from an earlier item.
 */
package app.recycler.item;

import android.view.View;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;

public class DetailViewHolder extends BaseViewHolder {
    public TextView typeView, statusView, titleView, subtitleView, timeView;


    public DetailViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);

        typeView = itemView.findViewById(R.id.m_type_title);
        statusView = itemView.findViewById(R.id.m_status);
        titleView = itemView.findViewById(R.id.m_title);
        subtitleView = itemView.findViewById(R.id.m_sub_title);
        timeView = itemView.findViewById(R.id.m_time);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        DetailItem detailItem = item.self();
        typeView.setText(detailItem.type2);
        statusView.setText(detailItem.status);
        titleView.setText(detailItem.title);
        subtitleView.setText(detailItem.subtitle);
        timeView.setText(detailItem.time);
    }
}

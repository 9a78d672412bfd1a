/*
 * Binds a BoldTextItem by setting the text and colour, toggling fake bold on the view's paint, and
 * passing the item's bitmap to ViewUtils.setDrawableBitmap.
 */
package app.recycler.item;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;
import app.util.ViewUtils;

public class BoldTextViewHolder extends BaseViewHolder {
    public TextView titleView;


    public BoldTextViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);

        titleView = itemView.findViewById(R.id.m_title);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        BoldTextItem baseItem = item.self();
        titleView.setText(baseItem.text);
        TextPaint tp = titleView.getPaint();
        // Fake bold is set on every bind, false included, so a recycled row does not keep bold
        // from an earlier item; it changes how the paint draws strokes rather than swapping the
        // typeface.
        tp.setFakeBoldText(baseItem.bold);
        titleView.setTextColor(baseItem.color);
        ViewUtils.setDrawableBitmap(titleView, baseItem.bitmap);
    }
}

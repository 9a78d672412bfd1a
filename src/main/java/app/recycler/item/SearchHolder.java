/*
 * Binds a HintItem to a row view by copying its hint into the view's search input.
 */
package app.recycler.item;

import android.view.View;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;

public class SearchHolder extends BaseViewHolder {
    public TextView hintView;

    public SearchHolder(MultiTypeAdapter multiTypeAdapter, View view, int i) {
        super(multiTypeAdapter, view, i);
        hintView = (TextView) view.findViewById(R.id.m_search_input);
    }

    @Override 
    public void bind(BaseItem itemVar, int i) {
        super.bind(itemVar, i);
        // The bound item's self() must be a HintItem; any other type throws ClassCastException.
        hintView.setHint(((HintItem) itemVar.self()).hint);
    }
}

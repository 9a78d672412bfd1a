/*
 * Drives a search bar row: bind stores the SearchItem and shows its hint, and clicks on the back
 * or search button are passed back to that stored item.
 */
package app.recycler.item;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;
import app.util.KeyboardUtils;

public class SearchPanelHolder extends BaseViewHolder implements View.OnClickListener {
    public EditText searchInput;
    public ImageView backButton;
    public TextView searchButton;
    /**
     * Null until the first bind, so goBack and search do nothing for clicks that come earlier.
     */
    public SearchItem item2;

    public SearchPanelHolder(MultiTypeAdapter multiTypeAdapter, View view, int i) {
        super(multiTypeAdapter, view, i);
        searchInput = (EditText) view.findViewById(R.id.m_search_input);
        backButton = (ImageView) view.findViewById(R.id.m_id_back);
        searchButton = (TextView) view.findViewById(R.id.btn_search);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    public void bind(BaseItem itemVar, int i) {
        super.bind(itemVar, i);
        // Kept so later clicks reach the item bound most recently; rebinding the holder replaces
        // it.
        item2 = (SearchItem) itemVar.self();
        searchInput.setHint(item2.hint);
    }

    public void goBack() {
        SearchItem searchItem = item2;
        if (searchItem != null) {
            searchItem.onBack();
        }
    }

    public void search(String str) {
        SearchItem searchItem = item2;
        if (searchItem != null) {
            searchItem.onSearch(str);
        }
    }

    @Override 
    public void onClick(View view) {
        if (view.getId() == R.id.m_id_back) {
            // The keyboard is hidden before the item handles back, so it does not stay open over
            // the next screen.
            KeyboardUtils.hideKeyboard(searchInput);
            goBack();
        } else if (view.getId() == R.id.btn_search) {
            // The current input text is passed as it is, including an empty string.
            search(searchInput.getText().toString());
        }
    }
}

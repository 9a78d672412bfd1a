/*
 * Recycler holder that hands each ListRequest to a thumbnail render view. The view is shortened to
 * 80dp when the holder is created for view type 1003.
 */
package app.gamerank;

import android.view.View;

import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;
import app.util.ViewUtils;

import com.telnelor.module.games.R;
import com.telnelor.module.widgets.MGRenderEngineThumbnailView;

public class ThumbnailHolder extends BaseViewHolder {

    public MGRenderEngineThumbnailView thumbnailView;

    public ThumbnailHolder(MultiTypeAdapter adapter, View root, int viewType) {
        super(adapter, root, viewType);

        thumbnailView = root.findViewById(R.id.mg_render_engine);

        // The height is set once in the constructor because the view type is fixed there, so bind
        // never changes it.
        if (viewType == 1003) {
            int pixels = ViewUtils.dpToPxInt(80.0f);
            ViewUtils.setHeight(thumbnailView, pixels);
        }
    }
    
    @Override
    public void bind(BaseItem s, int index) {
        super.bind(s, index);
        ListRequest model = (ListRequest) s.self();
        thumbnailView.setData(model);
    }

}

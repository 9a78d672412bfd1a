/*
 * Binds an ImageItem to a square image view, either hiding the view or loading the item's uri into
 * it with Glide.
 */
package app.recycler.item;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telnelor.widget.SquareImageView;
import com.gallaza.service.R;

import app.recycler.MultiTypeAdapter;
import app.util.ViewUtils;

public class SquareImageHolder extends BaseViewHolder {
    public SquareImageView imageView;

    public SquareImageHolder(MultiTypeAdapter multiTypeAdapter, View view, int i) {
        super(multiTypeAdapter, view, i);
        imageView = (SquareImageView) view.findViewById(R.id.m_square_img);
    }

    @Override 
    public void bind(BaseItem itemVar, int i) {
        super.bind(itemVar, i);
        ImageItem imageItem = (ImageItem) itemVar.self();
        if (imageItem.hidden) {
            // 4 is View.INVISIBLE, so a hidden image keeps its space; the early return skips
            // loading.
            ViewUtils.setVisibilityValue(imageView, 4);
            return;
        }
        // Visibility is reset to VISIBLE because holders are reused, so a view hidden for an
        // earlier item would otherwise stay hidden.
        ViewUtils.setVisibilityValue(imageView, 0);
        RequestBuilder transform;
        // A radius of zero or less loads the image without the RoundedCorners transform.
        if (imageItem.cornerRadius > 0) {
            transform = Glide.with(imageView.getContext()).load(imageItem.uri).transform(new RoundedCorners(imageItem.cornerRadius));
        } else {
            transform = Glide.with(imageView.getContext()).load(imageItem.uri);
        }
        transform.into(imageView);
    }
}

/*
 * Acts as a ViewPager adapter that inflates one layout per page and returns a ViewHolder, rather
 * than the view, as the page's key object. mode picks both the holder class and the layout
 * resource. instantiateItem, isViewFromObject, destroyItem and getItemPosition each accept either
 * a holder or a plain view as the key.
 */
package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.doodle.ImagePreviewFragment;
import app.doodle.view.Chainable;
import app.doodle.view.RenderViewHolder;
import app.doodle.view.ViewHolder;
import app.log.Logger2;

import com.gallaza.service.R;

import java.util.List;

public class RenderPagerAdapter<T extends Chainable> extends PagerAdapter {
    public Context context;
    public List<T> items;
    public int mode;

    public RenderPagerAdapter(Context ctx, List<T> items, int mode) {
        this.context = ctx;
        this.items = items;
        this.mode = mode;
    }

    /**
     * Mode 1 gives a RenderViewHolder, mode 2 a preview holder, and any other mode a plain
     * ViewHolder. position is not used here.
     */
    public ViewHolder createHolder(View view, int position) {
        switch (mode) {
            case 1:
               return new RenderViewHolder(view);
            case 2:
               return new ImagePreviewFragment.PreviewViewHolder(view);
            default:
                return new ViewHolder(view);
        }
    }

    /**
     * Modes 1 and 2 share one layout resource; every other mode returns 0.
     */
    public int getItemLayout() {
        switch (mode){
            case 1:
            case 2:
                return R.layout.m_pager_rengine_view;
            default:
                return 0;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof ViewHolder) {
            container.removeView(((ViewHolder) object).view);
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        Logger2.logDebug("=======getCount========");
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Logger2.logDebug("=======getItemPosition========" + object);
        // On notifyDataSetChanged, a page whose stored position is now past the end returns
        // POSITION_NONE, so the pager removes it. Any other holder is rebound in place to the item
        // now at its position and keeps its page through the default result.
        if (object instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) object;
            if (holder.position >= getCount()) {
                return POSITION_NONE;
            }
            holder.bind(items.get(holder.position));
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger2.logDebug("=======instantiateItem========" + position);
        View view = LayoutInflater.from(context).inflate(
                getItemLayout(), container, false);
        container.addView(view);
        // The holder records its position so that getItemPosition can later rebind it or drop it.
        ViewHolder holder = createHolder(view, position);
        holder.position = position;
        holder.bind(items.get(position));
        return holder;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        if (object instanceof ViewHolder) {
            return ((ViewHolder) object).view == view;
        }
        return view == object;
    }


    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        Logger2.logDebug("=======startUpdate========");
    }
}

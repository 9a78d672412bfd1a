/*
 * Shows a doodle-art tile: bind fills in the title, user name and avatar, sets the background, and
 * attaches an image node with no bitmap to the render layer. The picture is loaded only after the
 * render view reports its size through onRenderEvent, first from the in-memory bitmap cache keyed
 * by the art's md5, else through DoodleArtLoader. The loader's callback caches the result,
 * pixelating it for art type 0, and shows it only if the holder still displays the same md5.
 * loadTypes remembers each requested key's type, so the callback can choose pixelation even after
 * the holder has been rebound.
 */
package app.recycler.item;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

import app.ui.fill.AnimUtil;
import app.doodle2.BitmapMemoryCache;
import app.doodle2.DoodleArtLoader;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.node.ImageView2;
import app.recycler.MultiTypeAdapter;
import app.gallery.util.ScreenSizes;
import app.util.BitmapUtils;
import app.util.ViewUtils;

public class DoodleArtViewHolder extends RenderViewHolder {
    /**
     * Reset to false on each bind, so the first size event after a bind triggers exactly one load.
     */
    public boolean loaded = false;
    public TextView titleView, userNameView;
    public ImageView avatarView;
    public View userPanel;

    public DoodleArtInfo artInfo;
    public ImageView2 renderNode2;
    /**
     * Maps md5 keys to the art type recorded when they were requested; it is not cleared on
     * rebind, so late callbacks still find their type.
     */
    private final Map<String, Integer> loadTypes = new HashMap<>();

    public DoodleArtViewHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);

        titleView = itemView.findViewById(R.id.m_title);
        TextView zanView = itemView.findViewById(R.id.m_id_zan);
        userNameView = itemView.findViewById(R.id.m_user_name);
        avatarView = itemView.findViewById(R.id.m_user_portrait);
        userPanel = itemView.findViewById(R.id.m_user_panel);
        renderNode2 = new ImageView2(null);
    }

    @Override
    public void bind(BaseItem item, int position) {
        super.bind(item, position);
        renderView.setTouchEnabled(false);

        loaded = false;
        DoodleArtItem artItem = item.self();
        DoodleArtInfo info = artItem.artInfo;

        this.artInfo = info;
        titleView.setText(info.title());
        userNameView.setText(info.userName());

        // A _bg_color of 0 falls back to opaque white; any other value is used as given.
        int renderBgColor = info._bg_color == 0 ? 0xFFFFFFFF : info._bg_color;
        setRenderBgColor(renderBgColor);

        if (info.isEmptyUser() || !artItem.showAvatar) {
            ViewUtils.setVisible(userPanel, false);
        } else {
            ViewUtils.setVisible(userPanel, true);
            // Glide loads the author logo into the avatar, showing the portrait drawable until it
            // arrives and cropping the result to a circle.
            Glide.with(renderView.getContext()).load(Uri.parse(info._user_logo_url))
                    .placeholder(R.drawable.m_ic_portrait)
                    .circleCrop()
                    .into(avatarView);
        }

        AnimUtil.applyBackground(renderNode2, info._bg_color);
        // Clearing the bitmap keeps a recycled holder from showing the previous art while the new
        // one loads.
        renderNode2.setBitmap(null);
        // RenderViewHolder.bind removed all scene children before this point, so this node is the
        // only layer added for the current item.
        bindRenderLayer(renderNode2);
    }

    @Override
    public boolean usesRenderEngine(BaseItem item, int position) {
        // Returning true makes RenderViewHolder install the size listener and index mapper instead
        // of attaching the flex item itself.
        return true;
    }

    @Override
    public int mapRenderPosition(int index) {
        // Identity mapping: index i maps to i.
        return index;
    }


    @Override
    public void onRenderEvent(SizeHelper size) {
        super.onRenderEvent(size);

        // Load the picture once the render view knows its size
        if (!loaded) {
            loaded = true;
            loadBitmap(size.width, size.height);
        }
    }

    public void loadBitmap(int width, int height) {
        if (artInfo == null) {
            return;
        }

        // A cache hit is shown at once and no loader request is made.
        Bitmap bitmap = BitmapMemoryCache.getBitmap(artInfo._md5);
        if (bitmap != null) {
            renderNode2.setBitmap(bitmap);
        } else {
            // The loader needs an MBaseActivity; with any other context nothing is requested and
            // the tile stays without a picture.
            if (titleView.getContext() instanceof MBaseActivity) {
                loadTypes.put(artInfo._md5, artInfo._type);
                DoodleArtLoader.loadDoodleArt((MBaseActivity) titleView.getContext(), artInfo, width, height, 0, imageCallback);
            }
        }
    }

    public DoodleArtLoader.LoadCallback imageCallback = new DoodleArtLoader.LoadCallback() {
        @Override
        public void onLoaded(String key, Bitmap bitmap) {
            if (bitmap != null) {
                Integer type = loadTypes.get(key);
                // Uses the type recorded for this key, or the current art's type if the key is
                // unknown. Type 0 results are pixelated to the small screen size before caching,
                // so a later cache hit shows the pixelated version as well.
                if (type != null ? type == 0 : artInfo._type == 0) {
                    bitmap = BitmapUtils.pixelateToSize(bitmap, ScreenSizes.getSmallSize());
                }
                BitmapMemoryCache.putBitmap(key, bitmap);
            }

            // Ignore results for an item this holder no longer shows
            if (bitmap != null && artInfo != null && key.equals(artInfo._md5)) {
                Logger2.logDebug("onDoodleArtLoaded===========IMAGE OK");

                // relayout follows the new bitmap so the node is laid out again with the loaded
                // picture.
                renderNode2.setBitmap(bitmap).relayout();
            }
        }
    };
}

/*
 * Shows one doodle entry as a square artwork with the author's avatar and name below it. The
 * constructor builds the three child widgets and starts loading images at once. Two callbacks
 * route results back by comparing the URL or md5 with the bound info. Artwork comes from the
 * memory cache when present, otherwise from the doodle loader, and each non-null loaded artwork is
 * put in that cache.
 */
package app.doodle.panel;

import android.graphics.Bitmap;

import app.ui.fill.AnimUtil;
import app.core.AppManager;
import app.doodle2.BitmapMemoryCache;
import app.doodle2.DoodleArtLoader;
import app.gallery.util.ScreenSizes;
import app.image.ImageLoader;
import app.log.Logger2;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

public class DoodlePreviewPanel extends ContainerView {

    public ImageView2 doodleNode;
    public ImageView2 avatarNode;

    public TextElement nameLabel;
    public int padding;
    public int size;// item height/width

    public DoodleArtInfo info;
    public MBaseActivity activity;

    /**
     * The avatar and artwork requests share this callback: a URL equal to the author's logo URL
     * goes to the avatar, and any other URL is treated as artwork and cropped to a square first.
     * Results with a null image or URL are dropped.
     */
    public ImageLoader.ImageLoadCallback logoCallback = new ImageLoader.ImageLoadCallback() {
        @Override
        public void onImageLoaded(boolean isFromCache, String url, Bitmap image) {
            if (image != null && url != null) {
                RenderWidget n;
                if (url.equals(info._user_logo_url)) {
                    n = avatarNode.setBitmap(image);
                } else {
                    image = BitmapUtils.cropToSquare(image);
                    n = doodleNode.setBitmap(image);
                }
                n.relayout();
            }
        }
    };

    /**
     * Type 0 artwork is pixelated to the small screen size before caching, so the cache holds the
     * displayed version. The md5 check stops a late result from replacing the artwork after info
     * has changed, though the bitmap is still cached.
     */
    public DoodleArtLoader.LoadCallback doodleCallback = new DoodleArtLoader.LoadCallback() {
        @Override
        public void onLoaded(String md5, Bitmap bitmap) {
            if (bitmap != null) {
                if (info._type == 0) {
                    int minSize = ScreenSizes.getSmallSize();
                    bitmap = BitmapUtils.pixelateToSize(bitmap, minSize);
                }
                BitmapMemoryCache.putBitmap(md5, bitmap);
            }

            if (bitmap != null && info != null && md5.equals(info._md5)) {
                Logger2.logDebug("onDoodleArtLoaded===========IMAGE OK");
                doodleNode.setBitmap(bitmap).relayout();
            }
        }
    };

    public DoodlePreviewPanel(MBaseActivity context, DoodleArtInfo doodle, int size) {
        this.activity = context;
        this.info = doodle;
        this.size = size;

        this.padding = ViewUtils.dpToPxInt(4);
        this.doodleNode = new ImageView2();
        avatarNode = new ImageView2(AppManager.portraitBitmap);
        // The avatar is inset by padding on both sides, e.g. size 100px with 8px padding gives an
        // 84px square.
        int contentSize = (size - padding * 2);
        avatarNode.setFixedSize(contentSize, contentSize);

        nameLabel = new TextElement(doodle.userName(), 0xff393939).alignStart();
        nameLabel.setTextSizeDp(15);

        if (doodle._bg_color != 0) {
            AnimUtil.applyBackground(doodleNode, doodle._bg_color);
        }

        addChild(doodleNode);
        addChild(avatarNode);
        addChild(nameLabel);

        // Runs inside the constructor; field initializers have already assigned both callbacks by
        // then.
        loadImages(doodle);
    }

    @Override
    public void layoutChildren() {
        // The artwork is a width×width square at the top and the avatar sits just below it. The
        // label starts one item size from the left, e.g. width 300, size 60, padding 8 puts the
        // avatar at (8, 308) and the label at (68, 300), 232 wide.
        avatarNode.setPosition(padding, width + padding);
        nameLabel.setPosition(padding + size, width);
        //使attachElement的SIZE计算可用
        nameLabel.setFixedSize(width - nameLabel.left, size);
        doodleNode.setFixedSize(width, width);
        super.layoutChildren();
    }

    /**
     * The logo request is always sent. A cache hit sets the artwork right away; a miss requests a
     * small-size square whose result arrives through doodleCallback.
     */
    public void loadImages(DoodleArtInfo info) {
        ImageLoader.loadImage(activity, true, info._user_logo_url, logoCallback);
        Bitmap bitmap = BitmapMemoryCache.getBitmap(info._md5);
        if (bitmap != null) {
            doodleNode.setBitmap(bitmap);
        } else {
            int size = ScreenSizes.getSmallSize();
            DoodleArtLoader.loadDoodleArt(activity, info, size, size, 0, doodleCallback);
        }
    }
}

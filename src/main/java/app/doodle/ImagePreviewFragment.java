/*
 * Shows the images in the gallery directory as a swipeable pager, newest first, with a bottom
 * toolbar to edit, delete, inspect or share the current image. loadImages lists and sorts files on
 * an IO thread. It then refills the images list that the pager adapter shares and updates the
 * "current/total" counter. Each page holder loads a sampled bitmap in the background, and tapping
 * it opens a full-screen preview. Deleting removes the file, triggers a media scan and reloads the
 * whole list from disk. An empty result finishes the host activity.
 */
package app.doodle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.fragment.BaseFragment;
import app.doodle.view.Chainable;
import app.doodle.view.RenderViewHolder;
import app.doodle.export.NodeSpec;
import app.doodle.export.ToolbarBuilder;
import app.ui.event.EventDispatcher;
import app.gallery.util.GalleryFiles;
import app.pager.RenderPagerAdapter;
import app.task.ThreadUtils;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.StoragePermissionUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.widget.FixedViewPager;
import com.gallaza.gallery.activities.MImageFullPreviewActivity;
import com.gallaza.gallery.activities.MImageShareActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.service.R;

import dialogs.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImagePreviewFragment extends BaseFragment {
    public View rootView2;
    public FixedViewPager viewPager;
    public RenderPagerAdapter<ImageItem> pagerAdapter;
    public ArrayList<ImageItem> images = new ArrayList<>();
    public ToolbarBuilder menuView;
    /**
     * -1 means no page is requested. Otherwise loadImages jumps to this index once the loaded list
     * is long enough to contain it.
     */
    public int pendingPosition = -1;
    /**
     * Set to 32dp in pixels in onCreate. createMenuItem uses it for the tinted icons, so menus
     * must be built after onCreate, as onCreateView does.
     */
    public int thumbSize;


    /**
     * Binds one image per pager page. It creates a fresh ImageView2 on each bind and fills it with
     * a bitmap decoded off the main thread.
     */
    public static class PreviewViewHolder extends RenderViewHolder {
        public ImageView2 renderView2;
        public ImageItem item;
        /**
         * A tap does nothing until the bitmap has arrived. After that it hands the loaded bitmap
         * and the file path to the full-screen preview.
         */
        public ActionDispatcher clickListener = new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget renderWidget) {
                if (null != renderView2 && null != item) {
                    Bitmap bmp = renderView2.getBitmap();
                    if (null != bmp) {
                        MImageFullPreviewActivity.start((Activity) PreviewViewHolder.this.renderView.getContext(), bmp, item.file.getAbsolutePath());
                    }

                }
            }
        };


        public PreviewViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindContent(Chainable view2) {
            super.onBindContent(view2);
            this.item = (ImageItem) view2.self();


            // A new view is created on every bind. It is attached through setLayerData right away,
            // so the page shows an empty image until the load finishes.
            this.renderView2 = new ImageView2(null);

            int reqWidth = 0;
            // The uri is captured at bind time. onSuccess compares it with the holder's current
            // item, because the holder may have been rebound to another image in the meantime.
            final Uri source = this.item.uri;
            ThreadUtils.BackgroundTask<Bitmap> loadTask = new ThreadUtils.BackgroundTask<Bitmap>() {

                @Override
                public Bitmap compute() {
                    // Decodes a sampled bitmap from the captured uri through the content resolver
                    // of the holder's view context.
                    return BitmapUtils.loadSampledBitmap(source, PreviewViewHolder.this.renderView.getContext().getContentResolver(), reqWidth);
                }

                @Override
                public void onSuccess(Bitmap bmp) {
                    super.onSuccess(bmp);
                    Logger2.logDebug("onResult=PREVIEW===" + bmp);
                    // only apply the bitmap if the holder still shows the image it was loaded for
                    if (source != null && item != null && (source.equals(item.uri))) {
                        PreviewViewHolder.this.renderView2.setBitmap(bmp);
                        PreviewViewHolder.this.renderView2.relayout();
                    } else {
                        // The result is dropped and only logged, for example when the holder now
                        // shows a different uri.
                        if (item != null) {
                            Logger2.logInfo("onResult=PREVIEW==NO OK=loadUri:" + source + ":::" + item.uri);
                        } else {
                            Logger2.logInfo("onResult=PREVIEW==NO OK=loadUri:" + source);
                        }
                    }

                }
            };

            ThreadUtils.executeIo(loadTask);
            this.setLayerData(this.renderView2);
            this.renderView2.setGestureListener(clickListener);
        }
    }


    /**
     * A single gallery file. uri is built with Uri.fromFile, and timestamp is the file's
     * last-modified time, which is used only for sorting.
     */
    public static class ImageItem extends Chainable {
        public File file;
        public Uri uri;
        public long timestamp;
    }

    public void updateCounter() {
        if (counterListener != null) {
            // The visible text is one-based. For example, current index 2 with 7 images gives
            // "3/7".
            String c2s = "" + (viewPager.getCurrentItem() + 1) + "/" + images.size();
            counterListener.onCounterChanged(c2s);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle arguments) {
        super.onCreate(arguments);
        thumbSize = ViewUtils.dpToPxInt(32.0f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.m_fragment_image_preview, container, false);
        // initPager must run before loadImages, because the load callback uses pagerAdapter and
        // viewPager.
        initPager();
        ViewGroup adContainer = (ViewGroup) rootView2.findViewById(R.id.ad_banner_container);
        setupAdBanner(adContainer);
        loadImages();
        return rootView2;
    }

    public void setupAdBanner(ViewGroup adContainer) {

    }


    public NodeSpec createMenuItem(int ordinal, int titleId, int resId, boolean tinted) {
        // The order value is what the toolbar reports back. onMenuClick switches on the same
        // numbers.
        NodeSpec menu = new NodeSpec().setOrder(ordinal);
        menu.labelResId = titleId;
        menu.iconResId = resId;
        if (tinted) {
            // Only tinted items get a prebuilt bitmap: the icon resource drawn as a square of
            // thumbSize pixels and tinted opaque black.
            menu.bitmap = BitmapUtils.loadTintedResourceBitmap(resId, thumbSize, thumbSize, 0xFF000000);
        }
        return menu;
    }

    public NodeSpec[] createMenuItems() {
        // The array lists delete, share, edit, info, but the order values are 1 edit, 2 delete, 3
        // info, 4 share. These values match the cases in onMenuClick.
        NodeSpec window = createMenuItem(1, R.string.m_main_editor_title_edit_simple, R.drawable.m_svg_ic_home_edit, true);
        NodeSpec physical = createMenuItem(4, R.string.m_main_editor_title_share, R.drawable.m_ic_svg_share_24, true);
        NodeSpec clipboard = createMenuItem(2, R.string.m_title_delete, R.drawable.m_svg_ic_delete, true);
        NodeSpec mode = createMenuItem(3, R.string.m_title_info, R.drawable.m_svg_ic_img_info, true);
        return new NodeSpec[]{clipboard, physical, window, mode};
    }

    public void initPager() {

        viewPager = (FixedViewPager) rootView2.findViewById(R.id.m_view_pager);
        // The adapter is given the same images list instance, so loadImages refills that list in
        // place rather than replacing it.
        pagerAdapter = new RenderPagerAdapter<ImageItem>(this.getCLActivity(), images, 2);
        viewPager.setAdapter(pagerAdapter);
        RenderEngineView  panel=(RenderEngineView) rootView2.findViewById(R.id.bottom_menus_view);
        menuView = new ToolbarBuilder(this.getCLActivity(), panel, createMenuItems()) {

            @Override
            public void onItemChanged(int position) {
                super.onItemChanged(position);
                ImagePreviewFragment.this.onMenuClick(position);

            }
        };
        menuView.setSelectable(false);
        menuView.build();
        // Only page selection matters here: it refreshes the counter text. Scroll callbacks are
        // left empty.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updateCounter();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public static interface OnCounterChangeListener {
        void onCounterChanged(String text);
    }

    public OnCounterChangeListener counterListener;

    public void loadImages() {
        // Without storage access, nothing is loaded and the current list stays as it is.
        if (!StoragePermissionUtils.checkOrRequestStorage(this.getCLActivity(), false)) {
            return;
        }
        final ThreadUtils.BackgroundTask<ArrayList<ImageItem>> loadTask = new ThreadUtils.BackgroundTask<ArrayList<ImageItem>>() {

            @Override
            public ArrayList<ImageItem> compute() {
                File imageDir = GalleryFiles.getGalleryDir();
                // A missing directory publishes 2 and returns null. onSuccess ignores null, so the
                // pager keeps its previous contents.
                if (!imageDir.exists()) {
                    publish(2);
                    return null;
                }
                File imageFiles[] = imageDir.listFiles();
                // An empty or unreadable directory yields an empty list, and onSuccess then
                // finishes the host activity.
                if (imageFiles == null || imageFiles.length == 0) {
                    return new ArrayList<ImageItem>();
                }

                ArrayList<ImageItem> items = new ArrayList<ImageItem>();
                for (File f : imageFiles) {
                    // Non-image files are skipped, so the page count can be lower than the number
                    // of files.
                    if (!GalleryFiles.isImageFile(f)) {
                        continue;
                    }
                    ImageItem itm = new ImageItem();
                    itm.timestamp = f.lastModified();
                    itm.file = f;
                    itm.uri = Uri.fromFile(f);
                    items.add(itm);
                }
                // newest first
                Collections.sort(items, (i0, i1) -> {
                    // The long difference is reduced to -1, 0 or 1 instead of being cast to int,
                    // which could overflow. For example, i0 at 1000 and i1 at 2000 give 1000, so 1
                    // is returned and i0 sorts after i1.
                    long rs = i1.timestamp - i0.timestamp;
                    if (rs > 0) {
                        return 1;
                    } else if (rs == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                });
                return items;

            }


            @Override
            public void onSuccess(ArrayList<ImageItem> result) {
                super.onSuccess(result);
                if (result == null) {
                    return;
                }
                // The list is refilled in place because the pager adapter holds this same
                // instance.
                images.clear();
                images.addAll(result);
                pagerAdapter.notifyDataSetChanged();
                // The jump only happens when the index fits. With pendingPosition 3 and only 2
                // images, it stays 3 for a later load.
                if (pendingPosition != -1 && pendingPosition < result.size()) {
                    viewPager.setCurrentItem(pendingPosition, false);
                    pendingPosition = -1;
                }
                // Finishing happens before updateCounter, and the counter is still updated
                // afterwards.
                if (images.size() == 0) {
                    finishHostActivity();
                }
                updateCounter();
                Logger2.logDebug("onResult====" + result.size());

            }
        };
        ThreadUtils.executeIo(loadTask);
    }

    public ImageItem currentImage() {
        // Returns null when the pager position is outside the list, for example while the list is
        // empty.
        int position = viewPager.getCurrentItem();
        if (position >= 0 && position < images.size()) {
            return images.get(position);
        }
        return null;
    }


    public void editCurrent() {
        ImageItem current = currentImage();
        if (current == null) {
            return;
        }
        MPixelEditActivity.startEditorWithImage(this.getCLActivity(), current.file.getAbsolutePath());


    }

    public void onMenuClick(int position) {
        Logger2.logDebug("clickMenu - nodeID:" + position);
        switch (position) {
            // The numbers are the order values from createMenuItems. Only delete asks for
            // confirmation first; edit, info and share act immediately on the current image.
            case 1:
                editCurrent();
                break;
            case 2:
                DialogHelper.showConfirmDialog(this.getCLActivity(), getString(R.string.m_tip_image_delete), new DialogHelper.ConfirmCallback() {
                    @Override
                    public void onResult(boolean selected) {
                        if (selected) {
                            deleteCurrent();
                        }
                    }
                });
                break;
            case 3:
                showDetail();
                break;
            case 4:
                ImageItem current = currentImage();
                if (current != null) {
                    MImageShareActivity.startImagePreview(this.getCLActivity(), current.file.getAbsolutePath());
                }
                break;

            default:
                break;
        }
    }

    public void deleteCurrent() {
        // The item is captured now, so turning the page while the delete runs does not change
        // which file is removed.
        final ImageItem item = currentImage();
        if (item == null) {
            return;
        }
        showLoadingState();
        ThreadUtils.BackgroundTask<Boolean> task = new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                File img = item.file;
                boolean success = img.delete();
                // The media scan runs only after a successful delete, so the system media index
                // forgets the removed file.
                if (success) {
                    GalleryFiles.scanMedia(img.getAbsolutePath());
                }
                return success;
            }

            @Override
            public void onSuccess(Boolean success) {
                // This is called for both outcomes. On success, the list is reloaded from disk
                // instead of removing the entry locally, and event 35 is broadcast.
                finishIfNotLoading();
                if (success != null && success) {
                    loadImages();
                    getCLActivity().showToastResId(R.string.m_tip_image_delete_success);
                    EventDispatcher.send(35);
                } else {
                    getCLActivity().showToastResId(R.string.m_tip_image_save_fail);
                }

            }
        };
        ThreadUtils.executeIo(task);


    }

    public void showDetail() {
        ImageItem item = currentImage();
        if (item == null) {
            return;
        }
        String title = this.getString(R.string.m_title_image_detail);
        String sizeStervettitle = this.getString(R.string.m_detail_img_file_size);
        // Dimensions are read from the file itself, separate from any bitmap already decoded for
        // the page.
        Point pt = BitmapUtils.getImageSize(item.file);
        String vettetitle = String.format(sizeStervettitle, pt.x + "X" + pt.y);
        String lengthFormat = this.getString(R.string.m_detail_img_file_length);
        // Integer division truncates. For example, 2047 bytes shows as 1KB and 500 bytes as 0KB.
        long fileSize = item.file.length() / 1024;
        // The sections are separated by CRLF blank lines and placed into the localized format
        // strings in order: size, file length, modified time, path.
        vettetitle = vettetitle + "\r\n\r\n" + String.format(lengthFormat, fileSize + "KB");
        String timeFormat = this.getString(R.string.m_detail_img_time_format);
        vettetitle += "\r\n\r\n" + String.format(timeFormat, DateTimeUtils.formatDateTime(item.file.lastModified()));
        String pathFormat = this.getString(R.string.m_detail_img_path_format);
        vettetitle += "\r\n\r\n" + String.format(pathFormat, item.file.getAbsolutePath()) + "\r\n";
        DialogHelper.showMessage(this.getCLActivity(), title, vettetitle);
    }

}

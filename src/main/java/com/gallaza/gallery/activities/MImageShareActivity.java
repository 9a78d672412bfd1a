/*
 * Shows either a saved image or a composed doodle draft, and lets the user share it, export it at
 * a chosen size or publish it. onCreate picks the mode from the intent extras. A draft type
 * (20140701 or 20150601) plus a draft path builds a DoodleLayer document and composes it
 * asynchronously in loadDraft. Otherwise imagePath is decoded off the UI thread in loadImage. Both
 * paths store the result in originalBitmap (and scaledBitmap for type 20150601) and show it in
 * rootNode, which the share, export and publish methods later read. Views are built in initViews2
 * and stacked vertically by the size callback onEvent(SceneView, int, int).
 */
package com.gallaza.gallery.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ads2.NativeAdView;
import app.ads2.ComponentRegistry;
import app.ui.fill.AnimUtil;
import app.doodle2.DoodlePublisher;
import app.doodle3.DoodleFileUtils;
import app.doodle3.DoodleLayer;
import app.doodle3.DoodleLayerV2;
import app.doodle3.LayerCallback;
import app.doodle3.ScaledBitmapProvider;
import app.doodle.export.ExportFormatPanel;
import app.doodle.export.ImagePicker;
import app.gallery.util.GalleryFiles;
import app.gallery.util.ScreenSizes;
import app.layout.SizeHelper;
import app.log.ColorUtils;
import app.log.Logger2;
import app.net.User;
import app.render.SceneView;
import app.render2.RenderPage;
import share.ShareHelper;
import app.task.ThreadUtils;
import app.crop.CountItem;
import app.crop.LabelledText;
import app.crop.ShadowWidget;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.FileUtils;
import app.util.ViewUtils;
import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.gallaza.home.MToolbarActivity;
import com.gallaza.service.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片分享页面
 */
public class MImageShareActivity extends MToolbarActivity implements EventCallback {
    /**
     * Intent extra key for the plain image path; onCreate reads it in every mode, but only
     * startImagePreview sets it.
     */
    private static final String IMAGE_PATH_TAG = "image_path";
    /**
     * Stays null in draft mode, since startDoodleDraft never sets it; shareWithType uses this to
     * choose between sharing the file as is and writing a new share file first.
     */
    public String imagePath;

    /**
     * Opens the page in draft mode. onCreate only accepts types 20140701 and 20150601 here; any
     * other type without an image path makes the page finish at once.
     */
    public static void startDoodleDraft(Context context, String path, int type) {
        Intent i = new Intent(context, MImageShareActivity.class);
        i.putExtra("doodle_header_file_path", path);
        i.putExtra("doodle_header_file_type", type);
        context.startActivity(i);
    }

    /**
     * Opens the page in plain-image mode, leaving doodleType at its default of 0.
     */
    public static void startImagePreview(Context context, String path) {
        Intent i = new Intent(context, MImageShareActivity.class);
        i.putExtra(IMAGE_PATH_TAG, path);
        context.startActivity(i);
    }

    @Override
    public void onToolbarAction(RenderWidget node) {
        Logger2.logDebug("============onActionBarClickNode========:" + node.state);
        // exportHelper is only created in the draft branch of onCreate, so in plain-image mode
        // this toolbar action does nothing.
        if (node.state == 10003) {
            if (exportHelper == null) {
                return;
            }
            exportHelper.showTutorial();
        }
    }

    /**
     * 0 means plain-image mode; onCreate sets it before super.onCreate, and initViews branches on
     * it.
     */
    public int doodleType = 0;
    public String draftPath;
    /**
     * Full result of the draft composite or the decoded image file; export and publish read this
     * one.
     */
    public Bitmap originalBitmap;
    /**
     * Only set for type 20150601, where it holds the pixelated copy sized to the screen;
     * getDisplayBitmap prefers it for display and sharing.
     */
    public Bitmap scaledBitmap;
    /**
     * Null in plain-image mode; exportAtSize dereferences it only after returning early for every
     * non-draft type.
     */
    public DoodleLayer document;
    public ExportFormatPanel exportHelper;

    @Override
    public int getLayoutId() {
        return R.layout.m_activity_img_share_toolbar;
    }

    @Override
    public void initViews() {
        super.initViews();
        // 20140701 / 20150601: doodle draft header types
        if (doodleType == 20140701 || doodleType == 20150601) {
            getToolBar().getRenderNodeService().setBackgroundColor(0xff191919);
            getToolBar().setToolBarType(3);
            ((CountItem) getToolBarItem())
                    .getCountLabel().setTextFromRes(R.string.m_doodle_export_image);
        } else {
            getToolBar().getRenderNodeService().setBackgroundColor(0xff191919);
        }
    }

    //render engine
    public RenderEngineView renderView, bottomRenderView;
    public SceneView nodeService;
    public LinearLayoutView toolbarNode;
    public ImageView2 rootNode;
    public ShadowWidget borderNode;
    public LabelledText tipNode;
    /**
     * These pixel sizes are converted from dp in initViews2 and read by createShareButton and the
     * layout callback, so initViews2 must run before either.
     */
    public int imageSize;
    public int margin;
    public int infoHeight;
    public int bottomHeight;
    public int iconSize;
    public int textSize;
    public int iconGap;


    /**
     * Opens the full preview only when both a bitmap and imagePath exist, so tapping the image in
     * draft mode does nothing.
     */
    public ActionDispatcher previewClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget v) {
            Bitmap bitmap = originalBitmap;
            if (bitmap != null && imagePath != null) {
                MImageFullPreviewActivity.start(MImageShareActivity.this, bitmap, imagePath);
            }
        }
    };
    /**
     * Each share button's state holds its share type, which shareToPlatform switches on.
     */
    public ActionDispatcher shareClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget v) {
            shareWithType(v.state);
        }
    };

    /**
     * States 1 to 4 are the share types handled by shareToPlatform, and the addChild order is
     * their order on the toolbar.
     */
    public void addShareItems() {
        ImageView2 wechat = createShareButton(1, R.drawable.m_main_login_weixin, 0);
        ImageView2 moment = createShareButton(2, R.drawable.m_share_weixin_moments, 0);
        ImageView2 weibo=createShareButton(3, R.drawable.m_main_login_weibo, 0);
        ImageView2 more = createShareButton(4, R.drawable.m_svg_ic_fill_more, 0xff8a2be2);
        toolbarNode.addChild(wechat);
        toolbarNode.addChild(moment);
        toolbarNode.addChild(weibo);
        toolbarNode.addChild(more);
    }

    /**
     * A plain image already has a file, so it is shared directly. A draft must first be flattened
     * onto its background and written to a share file on the IO thread, then shared from the UI
     * callback.
     */
    public void shareWithType(int type) {
        if (imagePath != null) {
            shareToPlatform(getDisplayBitmap(), type, imagePath);
            return;
        }
        final Bitmap bitmap = getDisplayBitmap();
        if (bitmap == null) {
            showShortToast(R.string.m_load_picture_fail);
            return;
        }
        int color = 0;//default:透明
        boolean isTranslucent = false;
        // Without an initialized document, color stays 0 and the share file is chosen as not
        // translucent.
        if (document != null && document.isInitialized()) {
            color = document.getBackgroundColor();
            isTranslucent = ColorUtils.isTranslucent(color);
        }
        Logger2.logDebug("====clickShare===bgColor:0x" + Integer.toHexString(color));
        showLoadingToast();
        final boolean translucent2 = isTranslucent;
        final int bgColor = color;
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ShareResult>() {
            @Override
            public ShareResult compute() {
                File file = GalleryFiles.getShareFile(translucent2);
                // A background of 0 is flattened onto white, and any other background colour is
                // used as is; either way the result is written as JPEG.
                Bitmap newBitmap = bgColor == 0 ? BitmapUtils.applyBackgroundColor(bitmap, Color.WHITE) :
                        BitmapUtils.applyBackgroundColor(bitmap, bgColor);
                FileUtils.writeFile(BitmapUtils.toJpegBytes(newBitmap), file.getAbsolutePath());
                ShareResult result = new ShareResult();
                result.filePath = file.getAbsolutePath();
                result.bitmap = newBitmap;
                return result;
            }

            @Override
            public void onSuccess(ShareResult result) {
                // onInitUi pairs with the showLoadingToast above and runs before the null check,
                // so it also runs when the task failed.
                onInitUi();
                if (result == null) {
                    showShortToast(R.string.m_load_picture_fail);
                    return;
                }
                shareToPlatform(result.bitmap, type, result.filePath);
            }
        });
    }

    /**
     * Carries the flattened bitmap and its file path from the IO task back to the UI callback.
     */
    public static class ShareResult {
        public Bitmap bitmap;
        public String filePath;
    }

    /**
     * Type 3 and type 4 share only the file at path. Types 1 and 2 also need the bitmap plus a
     * 256-pixel square thumbnail, and differ only in the title resource.
     */
    public void shareToPlatform(Bitmap newBitmap, int type, String path) {
        Logger2.logDebug("====clickShare===" + type);
        if (type == 3) {
            ShareHelper.shareFileWithTitle(this, R.string.m_share_title_weibo, new File(path));
        } else if (type == 1 || type == 2) {
            if (newBitmap == null) {
                showShortToast(R.string.m_load_picture_fail);
                return;
            }
            Bitmap thumbnail = BitmapUtils.centerCropToSquare(newBitmap, 256);
            ShareHelper.shareToWechat(this,
                    type == 1 ? R.string.m_share_title_wechat : R.string.m_share_title_wechat_moments,
                    newBitmap, thumbnail, path);
        } else if (type == 4) {
            ShareHelper.shareFile(this, new File(path));
        }
    }

    /**
     * For type 20140701, the original is reused when its longest side already equals size;
     * otherwise the document is composed again at size. For type 20150601, an existing original is
     * scaled up by pixelation instead of being composed again. Other types return without doing
     * anything.
     */
    public void exportAtSize(final int size, final boolean isTranslucent) {
        LayerCallback completion;
        if (doodleType == 20140701) {
            if (originalBitmap != null && Math.max(originalBitmap.getWidth(), originalBitmap.getHeight()) == size) {
                saveBitmap(originalBitmap, isTranslucent);
                return;
            }
            showLoadingToast();
            completion = new LayerCallback() {
                @Override
                public void onComposed(Bitmap bitmap, ArrayList<app.doodle5.DoodleLayer> layers, ArrayList<app.doodle5.DoodleLayer> historyLayers) {
                    onInitUi();
                    saveBitmap(bitmap, isTranslucent);
                }
            };
        } else if (doodleType == 20150601) {
            Bitmap bitmap = originalBitmap;
            if (bitmap != null) {
                int bitmapSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
                // Integer division gives a whole scale factor. For example, size 2048 over a
                // 512-pixel side gives 4, so each pixel becomes a 4×4 block; size 1000 gives 1,
                // and the bitmap is saved unchanged.
                int s = size / bitmapSize;
                if (s > 1) {
                    bitmap = BitmapUtils.pixelate(bitmap, s, null);
                }
                saveBitmap(bitmap, isTranslucent);
                return;
            }
            // Reached only when no original bitmap has been composed yet, so the document composes
            // one at the requested size.
            showLoadingToast();
            completion = new LayerCallback() {
                @Override
                public void onComposed(Bitmap bitmap, ArrayList<app.doodle5.DoodleLayer> layers, ArrayList<app.doodle5.DoodleLayer> historyLayers) {
                    onInitUi();
                    saveBitmap(bitmap, isTranslucent);
                }
            };
        } else {
            return;
        }
        document.requestComposite(completion, size);
    }

    /**
     * Translucent output is written as PNG and opaque output as JPEG. A null bitmap shows the
     * failure toast without starting any work.
     */
    public void saveBitmap(final Bitmap bitmap, final boolean isTranslucent) {
        if (bitmap == null) {
            showShortToast(R.string.m_export_picture_fail);
            return;
        }
        showLoadingToast();
        // The target file is chosen on the UI thread before the task starts, so the success tip
        // reports the same path that was written.
        final File file = GalleryFiles.getGalleryFile(isTranslucent);
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                if (isTranslucent) {
                    return FileUtils.writeFile(BitmapUtils.toPngBytes(bitmap), file.getAbsolutePath());
                } else {
                    return FileUtils.writeFile(BitmapUtils.toJpegBytes(bitmap), file.getAbsolutePath());
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                onInitUi();
                if (result != null && result) {
                    String tip = String.format(getString(R.string.m_tip_image_save_success_format), file.getAbsolutePath());
                    showNonEmptyToast(tip);
                } else {
                    showShortToast(R.string.m_export_picture_fail);
                }
                // Event 35 is sent whether or not the write succeeded.
                CLBaseActivity.sendEvent(35);
            }
        });
    }

    /**
     * Falls back to the original when no scaled copy exists, which is every case except a composed
     * 20150601 draft.
     */
    public Bitmap getDisplayBitmap() {
        return scaledBitmap != null ? scaledBitmap : originalBitmap;
    }

    /**
     * Must run before loadDraft or loadImage, because their callbacks put the bitmap into
     * rootNode. Registering as size listener makes onEvent(SceneView, int, int) lay out the nodes
     * created here.
     */
    public void initViews2() {
        imageSize = ViewUtils.dpToPxInt(300);
        margin = ViewUtils.dpToPxInt(10);
        infoHeight = ViewUtils.dpToPxInt(60);
        bottomHeight = ViewUtils.dpToPxInt(90);
        iconSize = ViewUtils.dpToPxInt(42);
        textSize = ViewUtils.dpToPxInt(12);
        iconGap = ViewUtils.dpToPxInt(6);

        renderView = (RenderEngineView) findViewById(R.id.m_r_engine_view);
        nodeService = renderView.getRenderNodeService();
        nodeService.setSizeListener(this);

        rootNode = new ImageView2(null);
        borderNode = new ShadowWidget(ViewUtils.dpToPxInt(16));
        borderNode.renderType = -10;
        borderNode.setHidden(false);
        AnimUtil.applyBackground(rootNode, 0);
        nodeService.addChild(borderNode);
        nodeService.addChild(rootNode);
        rootNode.setGestureListener(previewClickListener);

        // Every gap between share buttons uses textSize, whatever the index.
        toolbarNode = new LinearLayoutView(0, false) {
            @Override
            public float gapFor(int i) {
                return textSize;
            }
        };
        toolbarNode.getMargin().setAll(ViewUtils.dpToPxInt(12));
        // Called after iconSize, textSize and toolbarNode are set, because createShareButton and
        // addChild depend on them.
        addShareItems();
        nodeService.addChild(toolbarNode);

        tipNode = new LabelledText(getString(R.string.m_share_tip_to),
                0xfff0ffff);
        nodeService.addChild(tipNode);
    }

    @Override
    public int getAdPosition() {
        return 203;
    }

    /**
     * VIP users get no banner. Any earlier banner is released before a new one is created, and
     * nothing is created if the layout has no container.
     */
    public void showAdBanner() {
        if (User.getInstance().isVip())
            return;

        releaseBanner();

        ViewGroup container = findViewById(R.id.m_ad_text_img_info_container);
        if (container == null)
            return;
        bannerAd = new NativeAdView(this, container);
        bannerAd.setAdUnitId(ComponentRegistry.getString(getAdPosition(), 3));
        bannerAd.load();
    }

    /**
     * Drafts compose at the screen thumbnail size, except type 20150601, which passes 0 instead.
     */
    public void loadDraft() {
        int bitmapSide = ScreenSizes.getThumbnailSize();
        if (doodleType == 20150601) {
            bitmapSide = 0;
        }
        document.requestCompositeFull(new LayerCallback() {
            @Override
            public void onComposed(Bitmap bitmap, ArrayList<app.doodle5.DoodleLayer> layers, ArrayList<app.doodle5.DoodleLayer> historyLayers) {
                // The unpixelated composite is kept as originalBitmap even for type 20150601, so
                // export and publish use it rather than the enlarged display copy.
                originalBitmap = bitmap;
                if (bitmap != null) {
                    if (doodleType == 20150601) {
                        // For type 20150601, the small composite is pixelated up to the screen's
                        // short side; only this copy is shown and shared.
                        bitmap = BitmapUtils.pixelateToSize(bitmap, ScreenSizes.getShortSide());
                        scaledBitmap = bitmap;
                    }
                    rootNode.setBitmap(bitmap).relayout();
                }
                if (bitmap == null) {
                    showShortToast(R.string.m_load_picture_fail);
                }
                if (exportHelper != null) {
                    // Export sizes are refreshed only after composition, since they come from the
                    // loaded document.
                    exportHelper.updateSizes(document);
                }
                int bgColor = document.getBackgroundColor();
                // A translucent background hides the shadow border. A background of 0 leaves
                // rootNode's background as set in initViews2.
                if (ColorUtils.isTranslucent(bgColor)) {
                    borderNode.setHidden(true);
                }
                if (bgColor != 0) {
                    rootNode.getBackground().setColor(bgColor);
                }
            }
        }, bitmapSide, false, false);
    }

    /**
     * Tries the screen-sized loader through a file Uri first and falls back to decoding the file
     * directly; if both fail, the page closes.
     */
    public void loadImage() {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Bitmap>() {
            @Override
            public Bitmap compute() {
                Bitmap bitmap = ImagePicker.loadScreenSizedBitmap(MImageShareActivity.this,
                        Uri.fromFile(new File(imagePath)));
                if (bitmap == null) {
                    bitmap = BitmapUtils.decodeFile(new File(imagePath));
                }
                return bitmap;
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null) {
                    showShortToast(R.string.m_load_picture_fail);
                    finish();
                    return;
                }
                originalBitmap = bitmap;
                rootNode.setBitmap(bitmap).relayout();
            }
        });
    }

    public void publishDoodle() {
        if (originalBitmap == null) {
            showShortToast(R.string.m_load_picture_fail);
            return;
        }

        // requireLogin returning false stops publishing before the loading toast is shown.
        if (!requireLogin()) {
            return;
        }

        final int type, bgColor, out;
        if (document != null && document.isInitialized()) {
            // A document of version 20150601 publishes as type 0 and other documents as type 1. A
            // plain image uses type 1 with background 0 and id 0.
            type = document.version == 20150601 ? 0 : 1;
            bgColor = document.getBackgroundColor();
            out = document.getArtId();
        } else {
            type = 1;
            bgColor = 0;
            out = 0;
        }

        showLoadingToast();
        // Publishing runs on the CPU executor and passes originalBitmap, never the scaled display
        // copy.
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Void>() {
            @Override
            public Void compute() {
                DoodlePublisher.publishDoodleArt(MImageShareActivity.this,
                        type, out, bgColor, originalBitmap);
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                onInitUi();
            }
        });
    }

    public PublishBar publishBar;

    public class PublishBar extends RenderPage {
        public PublishBar(RenderEngineView engineView) {
            super(engineView);
            rootNode.setTextSizeDp(17.0f);
        }

        @Override
        public void onAttach() {
            super.onAttach();
            rootNode.setTextValue(getString(R.string.m_publish_doodle_art));
        }

        @Override
        public void onRender(SizeHelper sizeHelper) {
            sizeHelper.placeAt(rootNode, 0.86f, 0.8f);
            super.onRender(sizeHelper);
        }

        /**
         * Called when the user taps the bottom bar (RenderPage's click listener): publishing
         * starts here.
         */
        @Override
        public void onRootClick() {
            // The base class handles the click first, then publishing starts; publishDoodle does
            // its own bitmap and login checks.
            super.onRootClick();
            publishDoodle();
        }
    }

    public void initBottomView() {
        bottomRenderView = findViewById(R.id.m_render_engine_bottom);
        // enableRootClick is needed for taps to reach onRootClick, and the returned page is cast
        // back to PublishBar to keep the reference.
        publishBar = (PublishBar) new PublishBar(bottomRenderView).enableRootClick()
                .startAnimation(0xffec4964);
        publishBar.attach();
        // The bottom render view is made visible only in draft mode, since only that branch of
        // onCreate calls this.
        ViewUtils.setVisible(bottomRenderView, true);
    }

    /**
     * Stacks the nodes vertically inside the reported size. The image and border fill the width at
     * height imageSize. The tip sits margin below them, and the toolbar sits below the tip; with
     * the dp values above, that puts the toolbar 370 dp from the top.
     */
    @Override
    public void onEvent(SceneView renderNodeService, int w, int h) {
        //image
        rootNode.setFixedSize(w, imageSize);

        //border
        borderNode.setFixedSize(w, imageSize);

        SizeHelper sizeHelper = renderNodeService.getLayoutParams();
        // Tip width is 72% of the layout width, centred horizontally; for example, 1000 px gives a
        // 720 px tip offset by the centring helper.
        int h1 = sizeHelper.widthPart(0.72f);
        tipNode.setPosition(sizeHelper.centerXOffset(h1), imageSize + margin);
        tipNode.setFixedSize(h1, infoHeight);

        //toolbar
        toolbarNode.setTop(imageSize + margin + infoHeight);
        toolbarNode.setFixedSize(w, bottomHeight);
    }

    @Override
    public void onDestroy() {
        // Drops any entry keyed by imagePath from the preview activity's shared bitmap cache
        // before teardown.
        MImageFullPreviewActivity.bitmapCache.remove(imagePath);
        super.onDestroy();
    }

    @Override
    public void onEvent(int event, Object extra) {
        super.onEvent(event, extra);
        // Event 1 closes this page; other events are left to the base class.
        if (event == 1) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        autoShowFragment = false;
        darkToolbar = true;
        // doodleType is read before super.onCreate because initViews branches on it, and
        // initViews2 runs only after the base setup.
        doodleType = getIntParam("doodle_header_file_type", 0);
        super.onCreate(savedInstanceState);
        initViews2();

        imagePath = getIntent().getStringExtra(IMAGE_PATH_TAG);

        if (doodleType == 20140701 || doodleType == 20150601) {
            draftPath = getStringParam("doodle_header_file_path");
            // A draft type with a blank path closes the page at once, before any document is
            // created.
            if (DateTimeUtils.isBlank(draftPath)) {
                finish();
                return;
            }
            String basePath = DoodleFileUtils.baseName(new File(draftPath));
            // Type 20150601 uses DoodleLayerV2, and type 20140701 uses ScaledBitmapProvider. Both
            // are built from the path's base name.
            if (doodleType == 20150601) {
                document = new DoodleLayerV2(basePath);
            } else {
                document = new ScaledBitmapProvider(basePath);
            }
            exportHelper = new ExportFormatPanel(this,
                    (RenderEngineView) findViewById(R.id.m_full_render_engine));
            setToolbarTitleRes(R.string.m_tip_draft_saved);
            initBottomView();
            loadDraft();
        } else if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        } else {
            loadImage();
            setToolbarTitleRes(R.string.m_tip_image_saved);
        }
        // Reached in both the draft and plain-image modes; early finish calls return before it.
        showAdBanner();
    }

    /**
     * state doubles as the share type that shareClickListener passes on, and color tints the icon
     * when loaded at iconSize square.
     */
    public ImageView2 createShareButton(int state, int icon, int color) {
        Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(icon, iconSize, iconSize, color);
        ImageView2 imgNode = (ImageView2) new ImageView2(bitmap)
                .setState(state);
        imgNode.setMargin(textSize);
        imgNode.setGestureListener(shareClickListener);
        AnimUtil.applyBackground(imgNode, 0xfff0ffff).setMargin(iconGap).setPressedColor(0xffdcdcdc);
        return imgNode;
    }
}

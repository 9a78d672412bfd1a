/*
 * Shows one doodle artwork as a paged list: a large image card, an author card, a source card with
 * a thumbnail, an ad and a publish hint, followed by artworks from the list endpoint paired two
 * per row, plus a bottom play button that opens the editor. onCreate needs doodleArt already set;
 * it fixes cardWidth, starts a background fetch of the full art record and creates the header and
 * info items that buildItems adds. The fetched record goes into the header item and drives a
 * thumbnail load whose callback sets the header image, then the list is refreshed. Inner items
 * read the outer doodleArt, cardWidth and previewBitmap directly, and a watched notification marks
 * the list for reload on the next resume.
 */
package app.doodle;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.crop.LabelledText;
import app.crypto.ResponseParser;
import app.doodle2.DoodleArtLoader;
import app.doodle3.DoodleEditorLauncher;
import app.fragment.PagedListFragment;
import app.gallery.util.ScreenSizes;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.recycler.item.AdItem;
import app.recycler.item.FlexItem;
import app.recycler.item.RenderItem;
import app.render2.RenderPage;
import app.task.ThreadUtils;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import app.json.JsonMap;
import app.json.TypeToken;

import app.doodlelist.DoodleRowItem;
import app.image.ImageLoader;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.gallery.activities.MDoodlePreviewActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.ad.MAdBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

import app.ui.fill.AnimUtil;

import java.util.Date;
import java.util.List;

/**
 * 作品预览页面
 */
public class DoodlePreviewFragment extends PagedListFragment<DoodleArtInfo> {
    /**
     * Must be set before onCreate runs; when null the host activity is finished and buildItems
     * adds nothing.
     */
    public DoodleArtInfo doodleArt; //要展示的作品
    public RenderEngineView renderView; //底部按钮的渲染视图
    public PlayButtonItem bottomButton; //"Play Doodle" button
    public HeaderItem headerItem; //作品来源
    public DoodleInfoItem infoItem; //用户投稿信息
    public DoodleArtInfo loadedArt; //加载获取到的作品
    /**
     * When non-null, DoodleImageItem shows it at bind time and never starts its own load.
     */
    public Bitmap previewBitmap; //已有的作品图片

    /**
     * Set to 56dp in onCreate before HeaderItem is constructed, because HeaderItem copies it into
     * its thumbnail size; it is also the square size of the thumbnail load and of its pixelation.
     */
    public int cardWidth; //缩略图宽度
    /**
     * Raised by onWatch and consumed once by the next onResume.
     */
    public boolean needsRefresh = false;

    @Override
    public int getLayoutResId() {
        return R.layout.m_fragment_doodle_preview;
    }

    /**
     * Called from the background task's result callback, which only holds
     * DoodlePreviewFragment.this, to redraw the items.
     */
    public static void refreshFragment(DoodlePreviewFragment fragment) {
        fragment.notifyDataChanged();
    }

    @Override
    public void buildItems() {
        super.buildItems();

        // Without an artwork no items of this page are built.
        if (doodleArt == null) {
            return;
        }

        newCenteredItem();

        // Item order here is the on-screen order: artwork image, author info, source header, ad,
        // publish hint; the ad item casts the host activity to MAdBaseActivity, so any other host
        // throws ClassCastException.
        addItem(new DoodleImageItem()
                .setFullRender(true));
        addItem(infoItem);

        addItem(headerItem);

        //广告
        addItem(new AdItem((MAdBaseActivity) getMBaseActivity()));

        //Hint
        addItem(new PublishHintItem());

        Logger2.logDebug("=======onLoadData=====DoodleEngineItem====");
    }

    @Override
    public void onLoadFooterData() {
        super.onLoadFooterData();
        // Asks for the next page of the artwork list.
        loadPage("https://203.0.113.10:9443/app/doodle/artlist");
    }

    @Override
    public List<DoodleArtInfo> parseList(JsonMap jsonMap) {
        // The anonymous TypeToken subclass keeps the generic List<DoodleArtInfo> type available at
        // runtime so the parser can build typed entries.
        return ResponseParser.getParsedData(jsonMap, new TypeToken<List<DoodleArtInfo>>() {
        });
    }

    @Override
    public void appendData(List<DoodleArtInfo> list) {
        // The superclass gets the raw list first; a null or empty page adds no rows.
        super.appendData(list);

        if (list == null || list.size() == 0) {
            return;
        }

        final int size = list.size();
        // Steps by two so each DoodleRowItem holds a pair; an odd count leaves the last row with a
        // null second slot, e.g. 5 entries give rows (0,1), (2,3) and (4,null).
        for (int i = 0; i < size; i += 2) {
            final DoodleArtInfo doodle1 = list.get(i);
            DoodleArtInfo doodle2 = null;
            if (i + 1 < size) {
                doodle2 = list.get(i + 1);
            }
            addItem(new DoodleRowItem(getMBaseActivity(), this, doodle1, doodle2));
            newCenteredItem();
        }
    }

    @Override
    public void fillParams(JsonMap params) {
        super.fillParams(params);

        // These filters go into every request built through fillParams, including the single-art
        // fetch in loadDoodleArt; sub_type carries this artwork's _id.
        params.put("type", 2);
        params.put("sub_type", doodleArt._id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing on this page works without an artwork, so the host activity is closed and setup
        // stops here.
        if (doodleArt == null) {
            finishHostActivity();
            return;
        }

        // Must come before HeaderItem is built below, because its constructor copies cardWidth
        // into avatarSize.
        cardWidth = ViewUtils.dpToPxInt(56);
        // The fetch starts before headerItem is assigned, which is why onSuccess checks headerItem
        // for null.
        loadDoodleArt(doodleArt._pixel_id);

        //init
        headerItem = new HeaderItem(null);
        infoItem = new DoodleInfoItem();
    }

    public void loadDoodleArt(int dataId) {
        // Ids of zero or below skip the request entirely.
        if (dataId <= 0) {
            return;
        }

        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<DoodleArtInfo>() {
            @Override
            public DoodleArtInfo compute() {
                // Runs on the IO thread: posts the id plus the fillParams filters and returns the
                // parsed record, or null when the response is not a success.
                JsonMap params = new JsonMap();
                //作品ID
                params.put("_data_id", dataId);
                fillParams(params);
                //json格式返回
                JsonMap result = UserHttpClient.postJson(params, "https://203.0.113.10:9443/app/user/doodle/getart");
                if (ResponseParser.isSuccess(result)) {
                    return ResponseParser.getDataAs(result, DoodleArtInfo.class);
                }
                return null;
            }

            @Override
            public void onSuccess(DoodleArtInfo doodleArt) {
                super.onSuccess(doodleArt);
                // A failed fetch leaves the page as built from the passed-in doodleArt, with the
                // header still empty.
                if (doodleArt == null) {
                    return;
                }

                //初始化值
                loadedArt = doodleArt;
                if (headerItem != null) {
                    headerItem.setDoodle(doodleArt);
                }
                // Loads a cardWidth-square thumbnail on the artwork's background colour;
                // bitmapCallback puts the result into the header.
                DoodleArtLoader.loadDoodleArt(getMBaseActivity(), doodleArt, cardWidth, cardWidth,
                        doodleArt._bg_color, bitmapCallback);
                // The header now holds a doodle, so a refresh lets it add its row and report its
                // real height instead of the 1dp placeholder.
                refreshFragment(DoodlePreviewFragment.this);
            }
        });
    }

    //收到通知后，回到页面时重新加载
    @Override
    public void onWatch(int what, Object data) {
        super.onWatch(what, data);
        // Only notification 34 marks the page stale; other codes only reach the superclass.
        if (what == 34) {
            needsRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            // The flag is cleared before reloading so one notification causes at most one reload.
            needsRefresh = false;
            reloadItems();
        }
    }

    @Override
    public void setupRecycleView() {
        super.setupRecycleView();

        setRecycleColor(0xFFF8F8FF);
        setSelectedPosition(80);

        // Looked up after super has set up the views; the play button draws its bold label into
        // this render view and handles taps on it.
        renderView = (RenderEngineView) findViewByIdCompat(R.id.m_render_engine_bottom);
        //Play Doodle
        bottomButton = (PlayButtonItem) new PlayButtonItem(renderView)
                .enableRootClick()
                .startAnimation(0xFFEC4964);
        bottomButton.attach();
    }

    //作者信息及审核状态
    public class DoodleInfoItem extends FlexItem {
        public TextElement nameText; //用户名
        public TextElement dateText; //上传时间
        public ImageView2 avatarImage; //用户头像
        public TextElement statusText; //审核状态

        public ContainerView container;
        public boolean showStatus = false; //是否显示审核状态

        public int padding = ViewUtils.dpToPxInt(12);
        public int statusHeight = ViewUtils.dpToPxInt(30);
        public int avatarSize = ViewUtils.dpToPxInt(48);
        /**
         * Used both as the container margin and as its corner radius.
         */
        public int gap;

        public DoodleInfoItem() {
            nameText = new TextElement(null, 0xFF191919).makeBold().alignStart();
            nameText.setTextSizeDp(15);
            dateText = new TextElement(null, 0xFF797979).alignStart();
            dateText.setTextSizeDp(13);
            statusText = new TextElement(null, 0xFF797979);
            statusText.setTextSizeDp(13);

            container = new ContainerView() {
                @Override
                public void layoutChildren() {
                    // The text column starts right of the avatar; with avatarSize 144 px and
                    // padding 36 px it starts at 180, the name takes 3/5 of the avatar height (86
                    // px) and the date the remaining 58 px directly below.
                    int textLeft = avatarSize + padding;
                    int nameHeight = avatarSize * 3 / 5;
                    nameText.setFixedSize(width - textLeft, nameHeight);
                    nameText.setLeft(textLeft);

                    int dateHeight = avatarSize - nameHeight;
                    dateText.setFixedSize(nameText.width, dateHeight);
                    dateText.setPosition(textLeft, nameHeight);

                    // Name and date are sized first so the superclass lays them out with these
                    // sizes.
                    super.layoutChildren();
                }
            };
            //用户头像
            avatarImage = new ImageView2();
            avatarImage.setFixedSize(avatarSize, avatarSize);

            container.addChild(nameText);
            container.addChild(dateText);
            container.addChild(avatarImage);

            gap = ViewUtils.dpToPxInt(8);
            container.setMargin(gap);

            //背景白色
            AnimUtil.applyBackground(container, Color.WHITE).setCornerRadius(gap);
        }

        @Override
        public ContainerView createContentNode() {
            return new ContainerView();
        }

        @Override
        public void onBind() {
            super.onBind();

            // Nothing is added when the artwork or its user data is empty; measureHeight then
            // reports 1dp.
            DoodleArtInfo doodle = doodleArt;
            if (doodle == null || doodle.isEmptyUser()) { //作品或用户信息为空
                return;
            }

            nameText.setTextValue(doodleArt.userName());
            //上传日期
            Date date = new Date(doodleArt._time);
            // The Date constructor takes _time as epoch milliseconds; only month and day are
            // shown.
            String timeText = DateTimeUtils.formatDate(date, "MM/dd");
            dateText.setTextValue(timeText);

            contentNode.setMargin(padding);
            addNode(container);

            //头像
            ImageLoader.loadInto(getMBaseActivity(), avatarImage, doodleArt._user_logo_url);

            // Reset on every bind because measureHeight and onLayoutNode read it, so the item must
            // be bound before it is measured.
            showStatus = false;

            //作者本人查看时显示审核状态
            if (User.getInstance().isLoggedIn() && User.getInstance().userId == doodleArt._uid) {
                // Status is only shown to the logged-in author; 10 and 2 have their own texts,
                // while 1 and 3 both get the in-progress text.
                int status = doodleArt._status;
                if (status == 1
                        || status == 2
                        || status == 3
                        || status == 10) {
                    showStatus = true;

                    statusText.setPassThrough(false);
                    //审核状态文字
                    if (doodleArt._status == 10) { //已删除
                        statusText.setTextValue(getString(R.string.m_doodle_verify_deleted));
                    } else if (2 == doodleArt._status) { //审核失败
                        // A non-blank _desc is inserted into the failure format string as the
                        // reason; otherwise the plain failure text is used.
                        if (!DateTimeUtils.isBlank(doodleArt._desc)) {
                            statusText.setTextValue(String.format(getString(R.string.m_doodle_verify_fail_faormat), doodleArt._desc));
                        } else {
                            statusText.setTextValue(getString(R.string.m_doodle_verify_fail));
                        }
                    } else { //进行中
                        statusText.setTextValue(getString(R.string.m_doodle_verify_doing));
                    }
                    addNode(statusText);

                    // Returning here keeps the setPassThrough(false) above in force.
                    return;
                }
            }

            statusText.setPassThrough(true);
        }

        @Override
        public int measureHeight(int parentWidth) {
            if (doodleArt == null || doodleArt.isEmptyUser()) {
                return ViewUtils.dpToPxInt(1);
            }
            // Avatar plus a gap and a padding on each side, e.g. 48dp avatar, 8dp gap and 12dp
            // padding give 88dp, or 118dp with the 30dp status row.
            int height = avatarSize + gap * 2 + padding * 2;
            if (showStatus) {
                height += statusHeight;
            }
            return height;
        }

        @Override
        public void onLayoutNode(SizeHelper helper) {
            super.onLayoutNode(helper);

            // The container gets the item size less padding on both sides; when the status row
            // shows, its height is also taken off the bottom and the status text starts where the
            // container ends, one padding taller than the row.
            int paddingH = padding * 2;
            int paddingV = padding * 2;
            if (showStatus) { //是否需要显示状态
                container.setFixedSize(helper.width - paddingV, helper.height - statusHeight - paddingH);
                statusText.setTop(container.height);
                statusText.setFixedSize(helper.width - paddingV, statusHeight + padding);
            } else {
                container.setFixedSize(helper.width - paddingV, helper.height - paddingH);
            }

        }
    }

    //发布作品提示
    public class PublishHintItem extends FlexItem {
        public LabelledText hintText;

        public PublishHintItem() {
            hintText = new LabelledText(getString(R.string.m_user_publish_doodle_art), 0xFF595959)
                    .setColor(0xFF797979);
        }

        @Override
        public void onBind() {
            super.onBind();
            addNode(hintText);
        }

        @Override
        public int measureHeight(int parentWidth) {
            return ViewUtils.dpToPxInt(48);
        }

        @Override
        public void onLayoutNode(SizeHelper help) {
            super.onLayoutNode(help);

            // The hint box is 80% of the item width, centred horizontally, and spans the fixed
            // 48dp height.
            int width = help.widthPart(0.8F);
            hintText.setLeft(help.centerXOffset(width));
            hintText.setFixedSize(width, help.height);
        }
    }

    //bottom button
    public class PlayButtonItem extends RenderPage {
        public PlayButtonItem(RenderEngineView view) {
            super(view);
            rootNode.makeBold().setTextSizeDp(17);
        }

        @Override
        public void onAttach() {
            super.onAttach();
            rootNode.setTextValue(getString(R.string.m_play_doodle));
        }

        @Override
        public void onRender(SizeHelper helper) {
            // Positions the label by the fractions 0.86 and 0.8 of the render area before the
            // superclass renders it.
            helper.placeAt(rootNode, 0.86F, 0.8F);
            super.onRender(helper);
        }

        @Override
        public void onRootClick() {
            // Taps open the editor with the artwork passed to this page, not with the fetched
            // loadedArt.
            super.onRootClick();
            //跳转到编辑器
            DoodleEditorLauncher.launchDoodleEditor(getMBaseActivity(), doodleArt);
        }
    }

    //缩略图加载完成
    public DoodleArtLoader.LoadCallback bitmapCallback = new DoodleArtLoader.LoadCallback() {
        @Override
        public void onLoaded(String key, Bitmap bitmap) {
            // Type 0 artworks are pixelated to cardWidth before use; a null bitmap leaves the
            // header thumbnail unchanged.
            if (bitmap != null) {
                if (doodleArt._type == 0) {
                    bitmap = BitmapUtils.pixelateToSize(bitmap, cardWidth);
                }
            }
            if (bitmap == null) {
                return;
            }

            Logger2.logDebug("onDoodleArtLoaded===========IMAGE OK");
            headerItem.setAvatar(bitmap);
        }
    };


    //作品图片
    public class DoodleImageItem extends RenderItem implements DoodleArtLoader.LoadCallback {
        /**
         * True once a bitmap is shown or a load has been requested, so onLayoutNode starts at most
         * one load per bind.
         */
        public boolean loaded; //已加载？

        @Override
        public void onLoaded(String key, Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            if (doodleArt._type == 0) {
                // Type 0 artworks are pixelated to the screen's short side rather than kept at the
                // loaded size.
                bitmap = BitmapUtils.pixelateToSize(bitmap, ScreenSizes.getShortSide());
            }
            renderNode.setBitmap(bitmap);
            //设置图片后重新布局
            renderNode.relayout();
        }

        @Override
        public void onBind() {
            super.onBind();
            if (previewBitmap != null) { //已有图片时直接使用
                loaded = true;
                renderNode.setBitmap(previewBitmap);
            } else {
                // Cleared so the next layout requests the artwork at the measured width.
                loaded = false;
            }
        }

        @Override
        public ContainerView createContentNode() {
            ContainerView node = new ContainerView();
            node.getMargin().setAll(ViewUtils.dpToPxInt(12));
            return node;
        }

        @Override
        public void onLayoutNode(SizeHelper helper) {
            super.onLayoutNode(helper);

            // The load is square at the item width with background 0, and its result comes back to
            // onLoaded here; the corner radius below is 3.6% of the width, e.g. 36 px for a 1000
            // px wide item.
            if (!loaded) {
                loaded = true;
                DoodleArtLoader.loadDoodleArt(getMBaseActivity(), doodleArt, helper.width, helper.width, 0, this);
            }

            //圆角随宽度变化
            renderNode.getBackgroundDrawable().setCornerRadius(helper.width * 0.036f);
        }

        @Override
        public void init() {
            // A _bg_color of 0 falls back to white.
            if (doodleArt._bg_color != 0) {
                AnimUtil.applyBackground(renderNode, doodleArt._bg_color);
            } else {
                AnimUtil.applyBackground(renderNode, Color.WHITE);
            }
            //边缘处理
            renderNode.setClipChildren(true);
        }
    }

    //作品来源 && 缩略图
    public class HeaderItem extends FlexItem {
        public int padding;
        public int gapSize;
        public TextElement fromText;
        public ImageView2 avatarImage;
        public ContainerView row;
        public DoodleArtInfo doodle;
        /**
         * Copied from the outer cardWidth at construction, so later changes to cardWidth don't
         * resize the thumbnail.
         */
        public int avatarSize;

        /**
         * Built with null in onCreate; until setDoodle supplies the fetched record, onBind adds
         * nothing and measureHeight returns 1dp.
         */
        public HeaderItem(DoodleArtInfo doodleArt) {
            this.doodle = doodleArt;
            this.padding = ViewUtils.dpToPxInt(12);
            this.gapSize = ViewUtils.dpToPxInt(8);
            this.avatarSize = cardWidth;

            //来源文字
            fromText = new TextElement(getString(R.string.m_doodle_from), 0xFF191919).alignStart();
            fromText.setTextSizeDp(15);

            row = new ContainerView() {
                // The text box fills the row width and its height less two gaps; the thumbnail is
                // pushed to the right, with left = row width - thumbnail width - the margin's
                // horizontal padding.
                @Override
                public void layoutChildren() {
                    //文字区域
                    fromText.setFixedSize(this.width, this.height - gapSize * 2);
                    //缩略图靠右
                    avatarImage.setLeft(width - avatarImage.width - getMargin().getHorizontalPadding());
                    super.layoutChildren();
                }
            };

            //作品缩略图
            avatarImage = new ImageView2();
            avatarImage.setFixedSize(avatarSize, avatarSize);

            row.addChild(fromText);
            row.addChild(avatarImage);
            row.setMargin(gapSize);

            //背景白色
            AnimUtil.applyBackground(row, Color.WHITE).setCornerRadius(gapSize);
            // A transparent background gives the thumbnail a 6dp rounded drawable whose colour
            // onBind later sets from the artwork.
            AnimUtil.applyBackground(avatarImage, 0).setCornerRadius(ViewUtils.dpToPxInt(6));
        }

        @Override
        public ContainerView createContentNode() {
            return new ContainerView();
        }

        @Override
        public void onBind() {
            super.onBind();
            if (doodle == null) {
                return;
            }

            // Taps anywhere on the card go to clickListener, which opens the preview activity for
            // this header's doodle.
            contentNode.setGestureListener(clickListener);
            contentNode.setMargin(padding);
            addNode(row);

            avatarImage.getBackgroundDrawable().setColor(doodle._bg_color);
        }

        @Override
        public int measureHeight(int parentWidth) {
            if (doodle == null) {
                return ViewUtils.dpToPxInt(1);
            }
            // With a 56dp thumbnail, 8dp gaps and 12dp padding this is 96dp.
            return avatarSize + gapSize * 2 + padding * 2;
        }

        public void setDoodle(DoodleArtInfo doodleArt) {
            this.doodle = doodleArt;
        }

        public void setAvatar(Bitmap bitmap) {
            // Relayout after setting so the new bitmap is measured and placed.
            avatarImage.setBitmap(bitmap).relayout();
        }

        //点击事件
        public ActionDispatcher clickListener = new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget view) {
                Logger2.logDebug("========onClick========");
                MDoodlePreviewActivity.start(getMBaseActivity(), doodle);
            }
        };
    }
}

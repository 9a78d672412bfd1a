/*
 * Provides a stackable full-screen page. Each page owns a ContainerView on the render layer, with
 * a back button and an optional title row. pushChildPage hands control to another page through
 * activity.setGame and slides this container out, removing it after 350 ms unless animating has
 * been cleared. popPage reverses this and restores parentPage's container and size listener. Each
 * size event reruns layoutChildren and then layoutTitleRow, and clicks on widgets that share
 * clickListener reach onButtonClicked with the widget's state.
 */
package app.games.room;

import android.graphics.Bitmap;

import app.ui.fill.AnimUtil;
import app.context.AppInfo;
import app.crop.LoadingSpinner;
import app.game2.GameScreen;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.render.SceneView;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;
import app.control.Controller;
import game.view.GameCell;
import view.anim.SlideAnimation;

import com.telnelor.module.games.R;

import java.util.ArrayList;

public class BasePage extends GameScreen<Controller> implements EventCallback {
    /**
     * Set only by pushChildPage with asChild true. When it is null, popPage returns false and the
     * back button falls through to the activity.
     */
    public BasePage parentPage;
    public ImageView2 backButton;
    public TextElement titleText;
    public int margin;
    public float smallGap, lineWidth;
    public int buttonSize;
    public LoadingSpinner loadingView;
    public int maxWidth;
    public ContainerView container;
    public int themeColor = 0xFF191919;
    /**
     * True while this container is sliding out. The delayed TimedTask removes the container only
     * if this is still true, so a page brought back by popPage within 350 ms keeps its container.
     */
    public boolean animating = false;
    /**
     * Pages pushed with asChild true; a child removes itself from its parent's list in popPage.
     */
    public ArrayList<BasePage> childPages = new ArrayList<>();

    public void addChildView(RenderWidget el) {
        container.addChild(el);
    }

    /**
     * Places the back button at x = margin as a buttonSize square, and gives the title the full
     * width at buttonSize height.
     */
    public void layoutTitleRow(SizeHelper params) {
        if (backButton != null) {
            backButton.setPosition(margin, 0);
            backButton.setFixedSize(buttonSize, buttonSize);
        }
        if (titleText != null) {
            titleText.setFixedSize(params.width, buttonSize);
        }
    }

    /**
     * One listener for every touchable widget; the widget's state picks the action, for example
     * 10001 for back.
     */
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget widget) {
            onButtonClicked(widget.state);
        }
    };

    /**
     * Unregisters from size events before the parent check, so even a false return leaves this
     * page without size updates.
     */
    public boolean popPage() {
        renderLayer.removeSizeListener(this);
        if (parentPage == null) {
            return false;
        }
        SlideAnimation.createSlide().toValue(-scene.width).duration(350).playNow(container);
        container.lockInput();
        animating = true;

        TimedTask t = new TimedTask(350) {
            @Override
            public void onComplete() {
                if (animating) {
                    renderLayer.removeChild(container);
                }
            }
        };

        // Clearing the parent's flag stops its own pending removal task from detaching the
        // container we are about to show.
        parentPage.animating = false;
        // The parent container is removed and re-added so it is attached once, after this page's
        // container.
        renderLayer.removeChild(parentPage.container);
        parentPage.container.unlockInput();

        renderLayer.addSizeListener(parentPage);
        renderLayer.addChild(parentPage.container);

        // The parent slides in from scene.width over the same 350 ms as this page's exit.
        SlideAnimation.createSlide().fromValue(scene.width).duration(350).playNow(parentPage.container);

        addAction(t);

        parentPage.childPages.remove(this);

        activity.setGame(parentPage);
        return true;
    }

    public void pushPage(GameScreen page, int time) {
        pushChildPage(page, time, false);
    }

    /**
     * The slide length is fixed at 350 ms here. A page that is not a BasePage gets no slide-in and
     * no parent link.
     */
    public void pushChildPage(GameScreen page, int time, boolean asChild) {
        if (page == null) {
            return;
        }
        renderLayer.removeSizeListener(this);
        copyStateTo(page);
        if (asChild && page instanceof BasePage) {
            BasePage splashAnimation = (BasePage) page;
            splashAnimation.parentPage = this;
            childPages.add(splashAnimation);
        }
        activity.setGame(page);

        // Overridable exit animation; GameRoomPage slides vertically instead.
        animateView(350, container);
        container.lockInput();
        animating = true;

        TimedTask t = new TimedTask(350) {
            @Override
            public void onComplete() {
                if (animating) {
                    renderLayer.removeChild(container);
                }
            }
        };
        if (page instanceof BasePage) {
            BasePage base = (BasePage) page;
            SlideAnimation.createSlide().fromValue(scene.width).duration(350).playNow(base.container);
        }

        addAction(t);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Sizes are computed first because createTitleBar reads buttonSize and margin.
        margin = ViewUtils.dpToPxInt(12);
        smallGap = ViewUtils.dpToPxInt(6);
        lineWidth = ViewUtils.dpToPx(2);
        buttonSize = ViewUtils.dpToPxInt(52);

        container = new ContainerView();
        container.renderType = 10001;
        renderLayer.addChild(container);
        renderLayer.addSizeListener(this);

        createTitleBar();
        // Holds the status bar color that refreshContent restores after a loading spinner.
        maxWidth = getStatusBarColor2();
    }

    public void createTitleBar() {
        Bitmap bitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_fill_back, buttonSize, buttonSize, themeColor);
        ImageView2 view = new ImageView2(bitmap);
        // 10001 is the back button's action id
        view.setState(10001).setTouchable(true).renderType = 10000;
        view.setLeft(margin);
        view.setBitmap(bitmap);

        view.setGestureListener(clickListener);
        AnimUtil.applyBackground(view, -1);

        backButton = view;
        addChildView(view);

        // With no title, titleText stays null and layoutTitleRow skips it.
        String title = getTitle();
        if (title == null) {
            return;
        }

        TextElement titleEl = new TextElement(title, themeColor);
        titleEl.makeBold();
        titleEl.setTextSizeDp(17);
        titleText = titleEl;
        addChildView(titleEl);
    }

    /**
     * Returns the level config's tag, or null when there is no config.
     */
    public String getTitle() {
        GameInfo config = levelConfig;
        if (config != null) {
            return config.tag;
        }
        return null;
    }

    public void animateView(int animDuration, RenderWidget view) {
        SlideAnimation.createSlide().toValue(-scene.width).duration(animDuration).playNow(view);
    }

    public void performBackPressed() {
        activity.onBackPressed();
    }

    /**
     * For back, the code first tries to pop to a parent page. Only on a root page does it post
     * performBackPressed to the handler, so the activity's back runs later rather than inside the
     * click callback.
     */
    public void onButtonClicked(int state) {
        if (state == 10001) {
            if (popPage()) {
                return;
            }
            AppInfo.getHandler().post(() -> performBackPressed());
        }
    }

    @Override
    public void onEvent(SceneView view, int state, int flag) {
        layoutChildren(view.getLayoutParams());
        layoutTitleRow(view.getLayoutParams());
    }

    public void layoutChildren(SizeHelper params) {
    }

    public RenderWidget getContainer() {
        return container;
    }

    /**
     * Creates an instance of config.pageClass with its no-arg constructor and asks it for a cell
     * with createCell(levelConfig, 2). It returns null when there is no config or when reflection
     * throws, after printing the stack trace.
     */
    public GameCell createContentView() {
        GameInfo config = levelConfig;
        if (config == null) {
            return null;
        }
        try {
            return config.pageClass.newInstance().createCell(levelConfig, 2);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing if showLoading never ran; otherwise it hides the spinner and restores the saved
     * status bar color.
     */
    public void refreshContent() {
        if (loadingView == null) {
            return;
        }
        loadingView.hideLoading();
        setStatusBarColor(maxWidth);
    }

    /**
     * The spinner is built once and reused. It is removed and added again so it always comes after
     * every other child, and the status bar takes its tint.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingSpinner().useDarkTint().attachListener();
            loadingView.renderType = 9999;
        }
        container.removeChild(loadingView);
        addChildView(loadingView);
        loadingView.showLoading();
        setStatusBarColor(loadingView.getDefaultTint());
    }
}

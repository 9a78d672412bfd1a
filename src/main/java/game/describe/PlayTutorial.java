/*
 * Shows a gameplay guide panel: onInit gives the container the game's theme color, a bold title
 * and a close button that hides the view, then starts the entry animation. The container slides in
 * from the left while the backdrop darkens, and both use the same interpolator and 350 ms
 * duration. onLayoutChanged sizes the title and pins the close button near the top-right corner of
 * the content area.
 */
package game.describe;

import android.animation.TimeInterpolator;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.game4.TileSet;
import app.layout.SizeHelper;
import app.timeline.Task;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.log.ColorUtils;
import view.anim.Interpolators;
import view.anim.SlideAnimation;

import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.R;

/*
 * The view for gameplay guide
 */


public class PlayTutorial extends TutorialBase {

    public ImageView2 closeIcon;
    public TextElement tutorialLabel;
    public int iconColor;
    /**
     * Height of the title row, which RankTutorial also uses as the top of its list.
     */
    public int panelHeight;
    public int closeSize;
    /**
     * Space that RankTutorial leaves below its list.
     */
    public int gap;
    /**
     * Serves as both the close button's overshoot past the right edge and its top offset.
     */
    public int offsetX;
    public int paddingTop;
    public int spacing;


    public PlayTutorial(MGGameDescribeActivity activity, GameInfo gameInfo) {
        super(activity, gameInfo);
        iconColor = GameRegistry.ThemeHelper.getGameColor(gameInfo);
        panelHeight = ViewUtils.dpToPxInt(56);
        closeSize = ViewUtils.dpToPxInt(44);
        gap = ViewUtils.dpToPxInt(12);
        offsetX = ViewUtils.dpToPxInt(6);
        paddingTop = ViewUtils.dpToPxInt(6);
        spacing = ViewUtils.dpToPxInt(12);
    }

    @Override
    public void onInit() {
        super.onInit();
        int SourceColorId = GameRegistry.ThemeHelper.getGameColor(info);
        RenderWidget.builder().withWidget(container).setLayerColor(1, SourceColorId);
        container.getBackgroundDrawable().setCornerRadius(paddingTop);
        container.getMargin().setVertical(spacing);
        tutorialLabel = new TextElement(getText(R.string.mg_game_play_tutorial), Color.WHITE).makeBold();
        tutorialLabel.setTextSizeDp(19);
        addChild(tutorialLabel);
        Bitmap iconBitmap = TileSet.createIconBitmap(R.drawable.mg_svg_ic_close_2, 48, iconColor);
        closeIcon = new ImageView2(iconBitmap);
        ImageView2.createFactory().withWidget(closeIcon).setLayerColor(3, Color.WHITE);
        closeIcon.setMargin(ViewUtils.dpToPxInt(10));
        closeIcon.setFixedSize(closeSize, closeSize);
        addChild(closeIcon);

        //click close icon.
        closeIcon.setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget node) {
                hide();
            }
        });
        // Runs from onInit, which show calls before requestLayout, so the slide is started through
        // a posted task and not run at once.
        prepareSlide();
    }

    @Override
    public void onLayoutChanged(SizeHelper sizeHelper) {
        super.onLayoutChanged(sizeHelper);
        tutorialLabel.setFixedSize(sizeHelper.width - closeIcon.width, panelHeight);
        // For example, 600 + 18 - 132 = 486 px, so the button extends offsetX past the content's
        // right edge.
        int x = sizeHelper.width + offsetX - closeIcon.width, y = offsetX;
        closeIcon.setPosition(x, y);
    }


    public void prepareSlide() {
        // The backdrop starts transparent, and slideOut is posted so that it reads the root's
        // layout params when the task runs.
        rootNode.setBackgroundColor2(Color.TRANSPARENT);
        Task task = new Task() {
            @Override
            public void onComplete() {
                PlayTutorial.this.slideOut();
            }
        };
        rootNode.post2(task);
    }

    public void slideOut() {
        SizeHelper size1 = rootNode.getLayoutParams();
        int duration = 350;
        TimeInterpolator interpolator = Interpolators.accelerateStrong;
        // Slides the container in from minus the root width over 350ms.
        SlideAnimation.createSlide().fromValue(-size1.width).duration(duration)
                .interpolator(interpolator).playNow(container);

        // The fade uses the slide's duration and interpolator, so the dimming follows the
        // container's position; each tick passes the interpolated progress and 0xc0000000 to
        // ColorUtils.scaleAlpha and sets the result as the root background.
        postAction(new TimedTask(duration) {
            @Override
            public void onTick() {
                super.onTick();
                float progress = interpolator.getInterpolation(getProgress());
                int alpha = ColorUtils.scaleAlpha(progress, 0xc0000000);
                rootNode.setBackgroundColor2(alpha);
            }
        });

    }
}

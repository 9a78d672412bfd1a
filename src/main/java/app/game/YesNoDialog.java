/*
 * Lays out two choice buttons, sized, coloured and titled from a DialogStyle that is created
 * lazily. onAttach creates both buttons once and adds them. Each button carries its id as widget
 * state, and the shared choiceListener turns a tap into onChoice(true) for yes or onChoice(false)
 * for no. applyStyle and onChoice are empty hooks that subclasses can override.
 */
package app.game;

import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;
import app.ui.fill.AnimUtil;

import com.telnelor.module.games.R;

public class YesNoDialog extends LinearLayoutView {
    public DialogStyle style;
    public TextElement yesButton;
    public TextElement noButton;

    public YesNoDialog() {
        super(0, false);
    }

    public DialogStyle getDialogStyle() {
        if (style == null) {
            style = new DialogStyle();
            applyStyle(style);
        }
        return style;
    }

    /**
     * Called only when the style is first created, before any reader uses it.
     */
    public void applyStyle(DialogStyle style) {
    }

    public int computeTopMargin(int availHeight) {
        return getLayoutParams().heightPart(style.topRatio);
    }

    @Override
    public void setSize(int width, int height) {
        // The top edge sits at topRatio of the layout height, 70% by default, and computeSpacing
        // gives the strip's height.
        setPosition(0, computeTopMargin(height));
        setFixedSize(width, computeSpacing(width, height));
        super.setSize(width, height);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        getDialogStyle();
        createButtons();
        addChild(yesButton);
        addChild(noButton);
    }


    @Override
    public int scaleGap(int containerSize) {
        // The gap and the button size are fractions of this widget's width, e.g. 1000 px gives 80
        // px gaps and 340 px buttons.
        return (int) ((float) this.width * style.marginRatio);
    }

    @Override
    public int roundSize(int containerSize) {
        return (int) ((float) this.width * style.buttonWidthRatio);
    }

    @Override
    public void onLayoutChild(RenderWidget item, int itemIndex, int itemSize) {
        super.onLayoutChild(item, itemIndex, itemSize);
        TextElement button = (TextElement) item.self();
        // The text is 45% of the size the layout gave the item, e.g. 45 for 100.
        button.setTextSize((float) itemSize * 0.45F);
        AnimUtil drawable = button.getBackgroundDrawable();
        int r = style.cornerRadius;
        drawable.setCornerRadius((float) r);
    }

    public void createButtons() {
        // Builds the buttons only once; a later call keeps them even if titleKind has changed.
        if (yesButton == null) {
            getDialogStyle();
            int titleKind = style.titleKind;
            int yesTitleRes;
            int noTitleRes;
            // titleKind 1 gives yes/no titles, 2 gives match/different, and any other value gives
            // right/error.
            if (titleKind == 1) {
                yesTitleRes = R.string.mg_game_title_yes;
                noTitleRes = R.string.mg_game_title_no;
            } else if (titleKind == 2) {
                yesTitleRes = R.string.mg_game_title_match;
                noTitleRes = R.string.mg_game_title_different;
            } else {
                yesTitleRes = R.string.mg_game_title_right;
                noTitleRes = R.string.mg_game_title_error;
            }
            yesButton = createButton(1, ViewUtils.getStringRes(yesTitleRes));
            noButton = createButton(2, ViewUtils.getStringRes(noTitleRes));
        }
    }

    public TextElement createButton(int id, String titleText) {
        TextElement button = (TextElement) new TextElement(titleText,
                -1).setPressAnimated();
        // The id, 1 for yes and 2 for no, is stored as the widget state that choiceListener reads.
        button.makeBold().setState(id);
        if (hasChoiceListener()) {
            button.setGestureListener(choiceListener);
        }
        int baseColor = id == 1 ? style.yesColor : style.noColor;
        RenderWidget.Builder builder = TextElement.builder2()
                .withWidget(button);
        // The border takes the yes or no colour by id, with the style's padding and text colour.
        builder.withBorder(1, baseColor, style.padding, style.textColor);
        return button;
    }

    /**
     * Always true here, so every button gets choiceListener; a subclass may override it to leave
     * the buttons without one.
     */
    public boolean hasChoiceListener() {
        return true;
    }

    public int computeSpacing(int availWidth, int availHeight) {
        return getLayoutParams().minFractionInt(0.25F, style.spacingRatio);
    }

    /**
     * Field initializers run after the superclass constructor, so this is set before onAttach can
     * build the buttons.
     */
    public ActionDispatcher choiceListener = new ActionDispatcher() {
        public void onClick(RenderWidget widget) {
            onChoice(1 == widget.state);
        }
    };

    public static class DialogStyle {
        public float topRatio = 0.7F;
        public float buttonWidthRatio = 0.34F;
        public float marginRatio = 0.08F;
        public int textColor = 0xFFFFFFFF;
        public int yesColor = 0xFF82C161;
        public int noColor = 0xFFBA5A57;
        public float spacingRatio = 0.12F;
        public int padding = 4;
        public int cornerRadius = ViewUtils.dpToPxInt(6F);
        public int titleKind = 0;

        public DialogStyle() {
        }
    }

    public void onChoice(boolean yesChosen) {
    }
}

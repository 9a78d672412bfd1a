/*
 * Builds an export panel of render nodes where the user picks one of three output sizes and a JPEG
 * or PNG format, then exports through MImageShareActivity. Every button is a TextElement whose
 * state number doubles as its click code (1–3 sizes, 4 JPEG, 5 PNG, 6 back, 10 export), and the
 * shared clickListener routes that number to onNodeClick. updateSizes rewrites the size labels
 * from a DoodleLayer, and in one branch it also rewrites outputSizes. getSelectedSize later maps
 * the chosen state to an entry of outputSizes. layoutBackground places each node by fractions of
 * the SizeHelper area.
 */
package app.doodle.export;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ui.fill.AnimUtil;
import app.crop.LabelledText;
import app.doodle3.DoodleLayer;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.tutorial.TutorialController;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.gallery.activities.MImageShareActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

public class ExportFormatPanel extends TutorialController {
    /** 当前图片格式 */
    public int format = 4;
    /** 当前选中图片尺寸 */
    public int selectedSizeIndex = 1;
    /** 源图尺寸 */
    public int[] sourceSizes = {1024, 2048, 4096};
    /** 输出图尺寸 */
    public int[] outputSizes = {1024, 2048, 4096};
    public TextElement sizeTipLabel;
    public TextElement option1024;
    public TextElement option2048;
    public TextElement option4096;
    public TextElement pngOption;
    public TextElement jpegOption;
    public LabelledText formatLabel;
    public TextElement exportButton;
    public TextElement[] sizeOptions;
    public float margin;
    public int buttonSize;
    public ImageView2 backButton;
    /**
     * Shared by every option and the back button, so onNodeClick receives the clicked node's state
     * as its click code.
     */
    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override public void onClick(RenderWidget node) {
            ExportFormatPanel.this.onNodeClick(node.state, node);
        }
    };

    public ExportFormatPanel(MBaseActivity activity, RenderEngineView renderView) {
        super(activity, renderView);
        buttonSize = ViewUtils.dpToPxInt(56);
        formatLabel = new LabelledText(getString(R.string.m_doodle_export_format), Color.WHITE);
        // Set before the createFormatOption calls below, because each one reads margin for its
        // background.
        margin = ViewUtils.dpToPxInt(6);
        sizeTipLabel = new TextElement(getString(R.string.m_tip_export_image_size), Color.WHITE);
        sizeTipLabel.setTextSizeDp(15);

        // Size labels start square; updateSizes replaces them once a layer's real proportions are
        // known.
        option1024 = createFormatOption(formatSizeText(1024, 1024), 1);
        option2048 = createFormatOption(formatSizeText(2048, 2048), 2);
        option4096 = createFormatOption(formatSizeText(4096, 4096), 3);
        pngOption = createFormatOption("PNG", 5);
        jpegOption = createFormatOption("JPEG", 4);
        exportButton = createFormatOption(getString(R.string.m_title_export), 10);
        exportButton.getBackgroundDrawable().setColor(0xffec4964);
        exportButton.setColor(Color.WHITE);

        // Hiding jpegOption and option1024 marks the defaults format = 4 and size state 1 as
        // chosen, the same way the click handlers do.
        jpegOption.hide();
        option1024.hide();

        Bitmap backBitmap = BitmapUtils.loadTintedResourceBitmap(R.drawable.e_svg_ic_back, buttonSize, buttonSize, Color.WHITE);
        backButton = new ImageView2(backBitmap);
        int offset = ViewUtils.dpToPxInt(12);
        backButton.setPosition(offset, offset);
        backButton.setFixedSize(buttonSize, buttonSize);
        backButton.setState(6).setGestureListener(clickListener);
        backButton.setMargin(ViewUtils.dpToPxInt(8));

        // The order must match sourceSizes and outputSizes, since selectSize, getSelectedSize and
        // updateSizes all pair entries by index.
        sizeOptions = new TextElement[]{option1024, option2048, option4096};
    }

    @Override
    public void layoutBackground(SizeHelper sizeHelper) {
        int optionWidth = sizeHelper.widthPart(0.72f);
        // Each row is at most buttonSize tall, and shrinks to the 0.08 height fraction when that
        // is smaller.
        int optionHeight = Math.min(buttonSize, sizeHelper.heightPart(0.08f));

        option1024.setPosition(sizeHelper.centerXOffset(optionWidth), sizeHelper.heightPart(0.20f));
        option2048.setPosition(sizeHelper.centerXOffset(optionWidth), sizeHelper.heightPart(0.30f));
        option4096.setPosition(sizeHelper.centerXOffset(optionWidth), sizeHelper.heightPart(0.40f));
        int labelWidth = sizeHelper.widthPart(0.86f);
        formatLabel.setPosition(sizeHelper.centerXOffset(labelWidth), sizeHelper.heightPart(0.52f));
        option1024.setFixedSize(optionWidth, optionHeight);
        option2048.setFixedSize(optionWidth, optionHeight);
        option4096.setFixedSize(optionWidth, optionHeight);
        formatLabel.setFixedSize(labelWidth, optionHeight);

        int rowWidth = sizeHelper.widthPart(0.40f);
        int rowTop = sizeHelper.heightPart(0.60f);
        int padding = sizeHelper.widthPart(0.08f);
        pngOption.setPosition(padding, rowTop);
        // jpegOption's x is the full width minus its own width minus padding, so its right edge
        // sits one padding from the right side, mirroring pngOption on the left.
        jpegOption.setPosition(sizeHelper.width - rowWidth - padding, rowTop);
        pngOption.setFixedSize(rowWidth, optionHeight);
        jpegOption.setFixedSize(rowWidth, optionHeight);

        int buttonWidth = sizeHelper.widthPart(0.60f);
        exportButton.setPosition(sizeHelper.centerXOffset(buttonWidth), sizeHelper.heightPart(0.75f));
        exportButton.setFixedSize(buttonWidth, optionHeight);
        exportButton.makeBold();

        sizeTipLabel.setPosition(0, sizeHelper.heightPart(0.08f));
        sizeTipLabel.setFixedSize(sizeHelper.width, sizeHelper.heightPart(0.12f));
    }

    @Override
    public void addItems() {
        super.addItems();
        addRenderNode(sizeTipLabel);
        addRenderNode(option1024);
        addRenderNode(option2048);
        addRenderNode(option4096);
        addRenderNode(formatLabel);
        addRenderNode(pngOption);
        addRenderNode(jpegOption);
        addRenderNode(exportButton);
        addRenderNode(backButton);
    }

    @Override
    public int getLayoutFlags() {
        return 0xdc000000;
    }

    public void onNodeClick(int state, RenderWidget node) {
        Logger2.logDebug("======clickNode=======" + state);
        switch (state) {
            case 1:
            case 2:
            case 3:
                selectSize(state);
                break;
            case 4:
                // Choosing JPEG hides its own option and shows PNG, mirroring case 5.
                jpegOption.hide();
                pngOption.show();
                format = 4;
                break;
            case 5:
                pngOption.hide();
                jpegOption.show();
                format = 5;
                break;
            case 10:
                // Requires the host activity to be an MImageShareActivity; any other activity
                // makes this cast throw ClassCastException.
                MImageShareActivity imageShareActivity = (MImageShareActivity) activity;
                // There is no break, so after exporting, control falls into case 6 and the panel
                // is hidden just as the back button does.
                imageShareActivity.exportAtSize(getSelectedSize(), format == 5);
            case 6:
                hideView();
                break;
        }
    }

    /**
     * The state given here is the click code that onNodeClick switches on. Every option gets the
     * same text size, white background, margin and 1dp stroke.
     */
    public TextElement createFormatOption(String text, int state) {
        TextElement option = new  TextElement(text, 0xff191919);
        option.setShrinkOnPress(true);
        option.setState(state);
        option.setGestureListener(clickListener);
        option.setTextSizeDp(15);
        AnimUtil.applyBackground(option, Color.WHITE).setMargin(margin).setStroke(ViewUtils.dpToPxInt(1), 0xffffee14);
        return option;
    }

    /**
     * Stores a state number 1–3, hides the option whose state equals it and shows the other two. A
     * value outside 1–3 shows all three and makes getSelectedSize fall back to outputSizes[0].
     */
    public void selectSize(int size) {
        selectedSizeIndex = size;
        for (int i = 0; i < sizeOptions.length; i++) {
            if (sizeOptions[i].state == size) {
                sizeOptions[i].hide();
            } else {
                sizeOptions[i].show();
            }
        }
    }

    public String formatSizeText(int width, int height) {
        return width + " × " + height;
    }

    /**
     * Finds the position of the option whose state equals selectedSizeIndex and returns
     * outputSizes at that position. For example, state 2 is option2048 at position 1, which gives
     * 2048 with the defaults.
     */
    public int getSelectedSize() {
        for (int i = 0; i < sizeOptions.length; i++) {
            if (sizeOptions[i].state == selectedSizeIndex) {
                return outputSizes[i];
            }
        }
        return outputSizes[0];
    }

    public void updateSizes(DoodleLayer doodleLayer) {
        // Leaves labels and sizes unchanged for a null layer or a non-positive width or height.
        // This also keeps the divisions by max below from dividing by zero.
        if (doodleLayer == null) {
            return;
        }
        int width = doodleLayer.getWidth();
        int height = doodleLayer.getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        int max = Math.max(width, height);

        // For any other version, the labels scale the layer so its longer side equals each source
        // size, truncating. For example, 800×600 with 1024 gives 1024 × 768. outputSizes is not
        // changed in this branch.
        if (doodleLayer.version != 20150601) {
            for (int i = 0; i < sourceSizes.length; i++) {
                int newWidth = sourceSizes[i] * width / max;
                int newHeight = sourceSizes[i] * height / max;
                sizeOptions[i].updateText(formatSizeText(newWidth, newHeight));
            }
        } else {
            // For the checked version, each size uses a whole multiple of the layer, at least 1.
            // For example, 800×600 gives multiples 1, 2 and 5, labels 800 × 600, 1600 × 1200 and
            // 4000 × 3000, and outputSizes 800, 1600 and 4000.
            for (int i = 0; i < sourceSizes.length; i++) {
                int multi = sourceSizes[i] / max;
                if (multi < 1) {
                    multi = 1;
                }
                int newWidth = width * multi;
                int newHeight = height * multi;
                sizeOptions[i].updateText(formatSizeText(newWidth, newHeight));
                outputSizes[i] = multi * max;
            }
        }
    }
}

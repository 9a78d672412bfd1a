/*
 * Extends the text tool page with three more controls: a text-size slider, a color row shared by
 * the text-color and background-color tabs, and a list of background shapes. Each control is
 * switched between pass-through and active by updateTypeVisibility, according to the selected tab.
 * Background taps are stored and applied at once to the preview's hint view. Color picks go to the
 * text or to the background, depending on the tab. onSave draws the zoom tool's view and the text
 * preview into a new bitmap at the image's own resolution and hands that bitmap back as the new
 * source.
 */
package app.textpanel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.doodle.panel.ColorListView;
import app.doodle.panel.SliderView;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.SizeChangeListener;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.gallaza.service.R;

import editor.ZoomTool;

public class BackgroundPanel extends TextToolPanel {

    public LinearLayoutView backgroundList;
    public RenderWidget defaultBackground;
    public RenderWidget selectedBackground;
    public SliderView textSizeSlider;
    public ColorListView colorList;

    /**
     * Starting width for the slider's upper bound. onSetup raises it to at least a quarter of the
     * renderer width before the slider is built.
     */
    public float sliderWidth = ViewUtils.dpToPxInt(108);
    public float sliderScale = 5F;
    /**
     * Background color. It starts white and is changed only from the background-color tab.
     */
    public int selectedColor = 0xFFFFFFFF;

    /**
     * Remembers the tapped shape so later color picks can reapply it, then styles the hint view
     * right away with the current background color.
     */
    public ActionDispatcher backgroundClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget t) {
            selectedBackground = t;
            BackgroundUtils.applyBackground(previewView.getHintView(), t, selectedColor);
        }
    };
    /**
     * The slider value is used directly as the preview's text size. relayout lets the preview
     * resize to the new text.
     */
    public SizeChangeListener sizeChangeListener = new SizeChangeListener() {
        @Override
        public void onValueChanged(int width) {
            previewView.setTextSize(width).relayout();
        }
    };

    public int colorSize;
    public int sliderHeight;
    public int backgroundHeight;

    {
        colorSize = ViewUtils.dpToPxInt(40);
        sliderHeight = ViewUtils.dpToPxInt(40);
        // panelHeight is already 60 dp here, because the superclass's initializers run before this
        // subclass's initializer.
        backgroundHeight = panelHeight;
    }

    // Renders the image with the text overlay into a new bitmap and hands it back to the zoom tool
    @Override
    public void onSave() {
        super.onSave();
        previewView.hideHandles();
        ZoomTool zoomTool = getHostComponent(ZoomTool.class);
        Bitmap bitmap = zoomTool.getBitmap();
        // With no source bitmap nothing is saved, though super.onSave and hideHandles have already
        // run.
        if (bitmap == null) {
            return;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        RectF displayRect = zoomTool.getView().getContentRect();
        // Screen-to-bitmap factor. For example, a 2000 px wide bitmap shown in a 500 px wide
        // content rect gives a scale of 4.
        float scale = result.getWidth() / displayRect.width();
        Matrix matrix = new Matrix();
        matrix.reset();
        float centerX = displayRect.centerX();
        float centerY = displayRect.centerY();
        float halfWidth = result.getWidth() * 0.5F;
        float halfHeight = result.getHeight() * 0.5F;
        // The three steps move the displayed content's center to the origin, scale it to bitmap
        // pixels, and then move it to the bitmap center. A display center of (540, 800) therefore
        // maps to (1000, 750) for a 2000x1500 bitmap.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postScale(scale, scale);
        matrix.postTranslate(halfWidth, halfHeight);
        canvas.concat(matrix);
        // Fills the whole clip with white under the image, so transparent areas come out white
        // rather than clear.
        canvas.drawColor(0xFFFFFFFF);
        // The image is drawn first and the text preview second, so the text sits on top.
        zoomTool.getView().draw(canvas);
        previewView.draw(canvas);
        zoomTool.setSourceBitmap(result);
    }

    @Override
    public void onSetup() {
        // For example, a renderer 1080 px wide gives 270 px, which is used if it exceeds the
        // converted 108 dp.
        sliderWidth = Math.max(sliderWidth, renderer.width / 4);
        textSizeSlider = new SliderView(getStringResource(R.string.m_tool_font_text_size), sizeChangeListener, 0x80FFFFFF, 0xFFFFFFFF);
        // The lower bound iconSize matches the preview's starting text size set in
        // TextToolPanel.onSetup.
        textSizeSlider.setRange(iconSize, sliderWidth);
        textSizeSlider.getProgressBar().setScale(sliderScale);
        textSizeSlider.setTextSize(12.0F);
        // The title cell is 1.8 times the slider height wide, and the value cell is square.
        textSizeSlider.getTitleNode().setFixedSize((int) (sliderHeight * 1.8F), sliderHeight);
        textSizeSlider.getValueNode().setFixedSize(sliderHeight, sliderHeight);
        addSceneItem(textSizeSlider);
        // The clicked entry's position is passed on to onColorPick. The parent layout is then
        // requested again.
        colorList = new ColorListView(activity, 0xFFFFFFFF, 0xFFCD5555, colorSize) {
            @Override
            public void onColorClick(RenderWidget t, int position) {
                onColorPick(position);
                colorList.requestParentLayout();
            }
        };
        colorList.getMargin().setAll(itemMargin);
        addSceneItem(colorList);

        (backgroundList = new LinearLayoutView() {
            @Override
            public int scaleGap(int gap) {
                return itemMargin;
            }

            @Override
            public void onLayoutChild(RenderWidget c, int offset, int fill) {
                BackgroundUtils.onAlphaChange(c, offset, fill);
            }
        }).enableSpaceEvenly();
        addSceneItem(backgroundList);
        backgroundList.getMargin().setAll(itemMargin);
        BackgroundUtils.populateBackgrounds(backgroundList, backgroundClickListener);
        // Child 1 is the first solid shape that BackgroundUtils.populateBackgrounds adds, a heart
        // (bgTypes[0]). Child 0 is the "none" label.
        defaultBackground = backgroundList.getChild(1);
        // Kept last: super.onSetup ends with selectType, which reaches updateTypeVisibility below,
        // and that method uses all three controls built above.
        super.onSetup();
    }

    @Override
    public void onScaleChanged(float scale) {
        super.onScaleChanged(scale);
        // Reached from the preview's applyFontSize through TextToolPanel, which keeps the slider's
        // progress bar in step with the preview.
        textSizeSlider.getProgressBar().setScale(scale);
    }

    @Override
    public void selectType(int type) {
        super.selectType(type);
    }

    @Override
    public void updateTypeVisibility() {
        super.updateTypeVisibility();
        // Each control draws and takes touches only while its tab is selected.
        if (selectedType == Type_Size) {
            textSizeSlider.setPassThrough(false);
        } else {
            textSizeSlider.setPassThrough(true);
        }
        // One color row serves both the text-color tab and the background-color tab.
        if (selectedType != Type_Color && selectedType != Type_Bg_Color) {
            colorList.setPassThrough(true);
        } else {
            colorList.setPassThrough(false);
        }
        if (selectedType == Type_Bg) {
            backgroundList.setPassThrough(false);
        } else {
            backgroundList.setPassThrough(true);
        }
    }

    /**
     * Falls back to the solid heart when no shape, or "none", was chosen. So picking a background
     * color after tapping "none" brings back a heart.
     */
    public void applyBackground() {
        if ((selectedBackground == null || selectedBackground.state == BackgroundUtils.Background_None) && defaultBackground != null) {
            BackgroundUtils.applyBackground(previewView.getHintView(), defaultBackground, selectedColor);
        } else {
            BackgroundUtils.applyBackground(previewView.getHintView(), selectedBackground, selectedColor);
        }
    }

    /**
     * The selected tab decides the target. On any other tab a pick does nothing.
     */
    public void onColorPick(int color) {
        if (selectedType == Type_Color) {
            defaultColor = color;
            previewView.getTextView().setColor(color);
        } else if (Type_Bg_Color == selectedType) {
            selectedColor = color;
            applyBackground();
        }
    }

    @Override
    public void onRenderReady(SizeHelper sizeHelper) {
        super.onRenderReady(sizeHelper);
        // Centers the control inside the listWidth band below the toolbar. For example, a 60 dp
        // band and a 40 dp row give a top of listOffset + 10 dp.
        colorList.setTop(listOffset + ((listWidth - colorSize) >> 1));
        colorList.setFixedSize(sizeHelper.width, colorSize);
        textSizeSlider.setTop(listOffset + ((listWidth - sliderHeight) >> 1));
        textSizeSlider.setFixedSize(sizeHelper.width, sliderHeight);
        backgroundList.setTop(listOffset);
        // The shape list fills the whole band, since backgroundHeight equals panelHeight, which
        // equals listWidth.
        backgroundList.setFixedSize(sizeHelper.width, backgroundHeight);
    }
}

/*
 * Shows a labelled slider whose starting value comes from the editor's getBrushSize; each value
 * change goes through sizeChangeListener to setBrushSize. create() builds, sizes, attaches and
 * tracks the slider, and layout sets its top and fixed size.
 */
package app.doodle.update;

import app.doodle.panel.SliderView;
import app.doodle4.DoodleEditor;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.ui.gesture.SizeChangeListener;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class SizePanel extends EditPanel<DoodleEditor> {
    public SliderView sizeSlider;
    public SizeChangeListener sizeChangeListener = new SizeChangeListener() {
        @Override
        public void onValueChanged(final int value) {
            SizePanel.this.activity.setBrushSize(value);
        }
    };
    /**
     * Serves as the slider's height and as both sides of the value label.
     */
    public int sliderPadding = ViewUtils.dpToPxInt(40.0f);
    public float sliderWidth = ViewUtils.dpToPxInt(100.0f);

    public SizePanel(final DoodleEditor doodleEditor) {
        super(doodleEditor);
    }

    @Override
    public void create() {
        this.sizeSlider = new SliderView(getString3(R.string.m_tool_doodle_size), this.sizeChangeListener, -2130706433, -1);
        this.sizeSlider.setRange(this.activity.getBrushSize(), this.sliderWidth);
        this.sizeSlider.getProgressBar().setScale(1.0f);
        this.sizeSlider.setTextSize(12.0f);
        // The title is 1.8 times as wide as it is tall: 40dp gives 72dp by 40dp.
        this.sizeSlider.getTitleNode().setFixedSize((int)(this.sliderPadding * 1.8f), this.sliderPadding);
        this.sizeSlider.getValueNode().setFixedSize(this.sliderPadding, this.sliderPadding);
        this.attachNode(this.sizeSlider);
        this.trackNode(this.sizeSlider);
    }

    @Override
    public void layout(SizeHelper size) {
        super.layout(size);
        this.sizeSlider.setTop((this.activity.itemLargeSize - this.sliderPadding >> 1) +
                               this.activity.itemSmallSize);
        this.sizeSlider.setFixedSize(size.width, this.sliderPadding);
    }

    public void setSliderRange(final float value, final float width) {
        this.sizeSlider.setRange(value, width);
        // Keeps sliderWidth in step with the width just passed to the slider.
        this.sliderWidth = width;
    }
}

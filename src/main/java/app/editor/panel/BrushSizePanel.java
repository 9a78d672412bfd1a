/*
 * Builds one titled slider for a tool page and passes each value change to the page through
 * onChildChanged, along with this panel. create must run before layout, because layout uses the
 * slider directly. setPosition can be called earlier: it stores values that create applies later.
 * setValue does nothing until the slider exists. In layout the color field is used as the slider's
 * top coordinate.
 */
package app.editor.panel;

import android.graphics.Color;

import app.doodle.panel.SliderView;
import app.doodle4.ToolPage;
import app.layout.SizeHelper;
import app.ui.gesture.SizeChangeListener;
import app.util.ViewUtils;

public class BrushSizePanel extends EditPanel<ToolPage> {
  public int titleRes;
  /**
   * Height in pixels of the slider row and of its text nodes: 35dp converted to pixels.
   */
  public int size = defaultSize();
  public int color = 0;
  public SliderView slider;
  public float posX;
  public float posY;
  public float radius;
  public SizeChangeListener valueListener = new SizeChangeListener() {
    @Override
    public void onValueChanged(int nextValue) {
      activity.onChildChanged(BrushSizePanel.this, nextValue);
    }
  };

  public BrushSizePanel(ToolPage activity, int titleRes) {
    super(activity);
    this.titleRes = titleRes;
  }

  public void create() {
    // Zero means setColor supplied no top, so the row is centered in the span from setBounds; for
    // example, left 100, width 200 and size 70 give 100 + 65 = 165.
    if (color == 0) {
      color = getCenterX();
    }
    SliderView brushSlider = this.slider = new SliderView(
        getString3(titleRes),
        valueListener,
        0x80ffffff,
        Color.WHITE);
    brushSlider.setRange(radius, posY);
    brushSlider.getProgressBar().setScale(posX);
    brushSlider.setTextSize(12f);
    // The title node is 1.6 times the row height wide and the value node 1.25 times; for a
    // 35-pixel row that gives 56 and 43, since the cast drops the 0.75.
    brushSlider.getTitleNode().setFixedSize((int) (this.size * 1.6f), this.size);
    brushSlider.getValueNode().setFixedSize((int) (this.size * 1.25f), this.size);
    attachNode(brushSlider);
    trackNode(brushSlider);
  }

  @Override
  public void layout(SizeHelper helper) {
    super.layout(helper);
    slider.setTop(color);
    slider.setFixedSize(helper.width, size);
  }

  public int defaultSize() {
    return ViewUtils.dpToPxInt(35f);
  }

  public int getCenterX() {
    return left + ((width - size) >> 1);
  }

  public int getSize() {
    return size;
  }

  public BrushSizePanel setColor(int greyColor) {
    color = greyColor;
    return this;
  }

  public SliderView getSlider() {
    return slider;
  }

  public BrushSizePanel setPosition(float fXMidPos, float fYPos, float fRadius) {
    posX = fXMidPos;
    posY = fYPos;
    radius = fRadius;
    // Before create the values are only stored, and create reads posX, posY and radius from them.
    if (slider != null) {
      slider.getProgressBar().setScale(fXMidPos);
      slider.setRange(fRadius, fYPos);
    }
    return this;
  }

  public void setValue(int strokeSize) {
    SliderView slider1 = slider;
    if (slider1 == null) {
      return;
    }
    slider1.setProgress(strokeSize);
  }
}

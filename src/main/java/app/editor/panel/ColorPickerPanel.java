/*
 * Hosts a color list row. A click stores the color in selectedColor and then calls the subclass's
 * onColorChanged, and supportsAlpha lets subclasses decide whether alpha is shown. selectedColor
 * starts at defaultColor and is pushed into the list when create builds it, so a color set before
 * create is applied then. layout assumes create has already run.
 */
package app.editor.panel;

import android.graphics.Color;

import app.doodle.panel.ColorListView;
import app.doodle4.ToolPage;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

public abstract class ColorPickerPanel<T extends ToolPage> extends EditPanel<T> {
  public int size = ViewUtils.dpToPxInt(40);
  public int selectedColor;
  public ColorListView colorPicker;

  public ColorPickerPanel(T activity) {
    super(activity);
    this.selectedColor = defaultColor();
  }

  @Override
  public void layout(SizeHelper helper) {
    super.layout(helper);
    // Centers the row vertically in the span; for example, left 0, width 300 and size 120 give 90.
    colorPicker.setTop(getCenterX());
    colorPicker.setFixedSize(helper.width, size);
  }

  public int defaultColor() {
    return Color.WHITE;
  }

  public int getCenterX() {
    return left + ((width - size) >> 1);
  }

  public void create() {
    ColorListView colorPicker = new ColorListView(getActivity(), -1,
        0xffcd5555, size) {
      @Override
      public void onColorClick(RenderWidget node, int color) {
        Logger2.logDebug("onClickColor:::0x" + Integer.toHexString(color));
        // The color is stored before the callback, so the subclass already sees it through
        // getSelectedColor.
        ColorPickerPanel.this.selectedColor = color;
        ColorPickerPanel.this.onColorChanged(color);
      }

      @Override
      public boolean showAlpha() {
        return ColorPickerPanel.this.supportsAlpha();
      }
    };

    trackNode(colorPicker);
    attachNode(colorPicker);
    this.colorPicker = colorPicker;
    // Applies a color chosen before the list existed.
    colorPicker.setSelectedColor(selectedColor);
  }

  public boolean supportsAlpha() {
    return false;
  }

  public abstract void onColorChanged(int color);

  public int getSelectedColor() {
    return selectedColor;
  }

  public void setSelectedColor(int color) {
    this.selectedColor = color;
    if (colorPicker != null) {
      colorPicker.setSelectedColor(color);
    }
  }

}

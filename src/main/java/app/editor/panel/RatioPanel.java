/*
 * Shows a row of crop-ratio items and reports each pick through onRatioChanged, with the previous
 * ratio and whether it differs. CropMenu.highByte and lowByte read the ratio parts back out of
 * each item's state. create preselects state 65537 (0x10001). lastRatioX and lastRatioY start at
 * zero, so the first pick reports a change unless both parts read as zero.
 */
package app.editor.panel;

import app.crop2.CropMenu;
import app.doodle4.ToolPage;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;

public abstract class RatioPanel<T extends ToolPage> extends EditPanel<T> {
  /**
   * Set from the abstract getItemSize during field initialization, so the override runs before the
   * subclass's own fields and constructor body are set.
   */
  public int size = getItemSize();
  public int lastRatioX = 0;
  public int lastRatioY = 0;
  public LinearLayoutView ratioNode;
  public ActionDispatcher clickListener = new ActionDispatcher() {
    @Override
    public void onClick(RenderWidget node) {
      RatioPanel.this.selectRatio(node.state);
    }
  };

  public RatioPanel(T activity) {
    super(activity);
  }

  @Override
  public void layout(SizeHelper helper) {
    super.layout(helper);
    ratioNode.setTop(getStartX());
    ratioNode.setFixedSize(helper.width, size);
  }

  @Override
  public void create() {
    LinearLayoutView ratioNode = new LinearLayoutView() {
      @Override
      public float gapFor(int selectState) {
        return selectState * 0.25f;
      }
    };

    CropMenu.addCropItemsFor(ratioNode, CropMenu.secondPresetIds, clickListener);

    this.ratioNode = ratioNode;
    attachTracked(ratioNode);
    // Going through selectRatio makes the stored last ratio start from this preset.
    selectRatio(65537);
  }

  public abstract int getStartX();

  public abstract int getItemSize();

  public void selectRatio(int state) {
    ratioNode.setChildrenActive(false);
    ratioNode.hideIfState(state);
    Logger2.logDebug("==========clickRatioNode=====" + state);
    switch (state) {
      // State 4 only updates item visibility; there is no callback and the stored ratio stays.
      case 4:
        break;
      default:
        final int nextRatioX = CropMenu.highByte(state);
        final int nextRatioY = CropMenu.lowByte(state);
        final int prevRatioX = lastRatioX;
        final int prevRatioY = lastRatioY;
        // changed is computed against the stored ratio before the lines below overwrite it.
        onRatioChanged(nextRatioX != lastRatioX || nextRatioY != lastRatioY,
            nextRatioX, nextRatioY, prevRatioX, prevRatioY);
        lastRatioX = nextRatioX;
        lastRatioY = nextRatioY;
        break;
    }
  }

  public abstract void onRatioChanged(boolean changed, int nextRatioX, int nextRatioY, int prevRatioX, int prevRatioY);
}

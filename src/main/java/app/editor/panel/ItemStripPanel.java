/*
 * Builds a list of text items from two parallel arrays: string resource ids and state values. A
 * click on an item calls select with that item's state. create builds the list, attaches and
 * tracks it, and selects the item carrying the first state. refresh rebuilds the children in
 * place, reselects, and redraws the page. Subclasses can size items and gaps through getItemWidth
 * and getItemScroll.
 */
package app.editor.panel;

import android.graphics.Color;

import app.doodle4.ToolPage;
import app.layout.SizeHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

public abstract class ItemStripPanel<T extends ToolPage> extends EditPanel<T> {
  public LinearLayoutView nodeList;
  public ActionDispatcher listener = new ActionDispatcher() {
    @Override
    public void onClick(RenderWidget node) {
      ItemStripPanel.this.select(node.state, node);
    }
  };
  public int padding = ViewUtils.dpToPxInt(10f);

  public ItemStripPanel(T activity) {
    super(activity);
  }

  public void refresh() {
    nodeList.removeAllChildren();
    buildItems();
    // selectFirst needs at least one state and a child carrying it; an empty state array makes
    // index 0 throw.
    selectFirst();
    activity.redraw();
  }

  @Override
  public void layout(SizeHelper helper) {
    super.layout(helper);
    // The list's second size argument comes from the left field of the bounds.
    nodeList.setFixedSize(helper.width, left);
  }

  @Override
  public void create() {
    nodeList = createAdapter();
    buildItems();
    attachTracked(nodeList);
    selectFirst();
  }

  public LinearLayoutView createAdapter() {
    return new LinearLayoutView() {
      @Override
      public int scaleGap(int selectState) {
        return ItemStripPanel.this.getItemScroll(selectState);
      }

      @Override
      public int childSizeAlong(RenderWidget node, int orientation) {
        return ItemStripPanel.this.getItemWidth(node, orientation);
      }
    };
  }

  public void buildItems() {
    final int[] titleIds = getItemIds();
    final int[] states = getItemTitles();
    // The count comes from the id array, so the state array must be at least as long or the loop
    // throws ArrayIndexOutOfBoundsException.
    final int itemCount = titleIds.length;
    for (int i = 0; i < itemCount; i++) {
      TextElement item = new TextElement(getString3(titleIds[i]), Color.WHITE);
      item.setTextSize(17);
      // Every item gets the same padding on all sides: 10dp in pixels.
      item.getMargin().setAll(padding);
      item.setState(states[i])
          .setGestureListener(listener);
      item.getTouchState().setHeight(0xffffee14);
      nodeList.addChild(item);
    }
  }

  public void selectFirst() {
    RenderWidget withState = nodeList.withState(getItemTitles()[0]);
    select(withState.state, withState);
  }

  public int getItemWidth(RenderWidget item, int orientation) {
    return item.getWidth();
  }

  public int getItemScroll(int selectState) {
    return 0;
  }

  public abstract int[] getItemIds();

  public abstract int[] getItemTitles();

  /**
   * The base version only marks the child with this state as selected; node is passed for
   * overrides.
   */
  public void select(int state, RenderWidget node) {
    nodeList.selectChild(state);
  }
}

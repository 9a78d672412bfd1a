/*
 * In create it registers itself as the ZoomTool's scroll listener, which needs the page to supply
 * a ZoomTool at that point; onScroll is empty here, so subclasses override it to react.
 */
package app.editor.panel;

import app.doodle4.ToolPage;
import editor.ZoomTool;
import scroll.ScrollAware;

public class ListeningPanel<T extends ToolPage> extends EditPanel<T> implements ZoomTool.ScrollListener, ScrollAware {
  public ListeningPanel(T activity) {
    super(activity);
  }

  @Override
  public void onScroll(boolean z, float yPos) {

  }

  public void create() {
    ZoomTool tool = getEditorService();
    tool.setScrollListener(this);
  }
}

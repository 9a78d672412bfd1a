/*
 * Base for tool-page panels. It holds the page, the span set by setBounds, and the widgets
 * registered through trackNode. attachNode hands a widget to the page's scene, while trackNode
 * only records it, so enableNodes and disableNodes reach tracked widgets only. Subclasses build
 * their widgets in create and position them in layout.
 */
package app.editor.panel;

import com.gallaza.gallery.activities.MPixelEditActivity;

import java.util.ArrayList;

import app.doodle4.ToolPage;
import app.layout.SizeHelper;
import app.ui.node.RenderWidget;
import doodle.DoodlePanel;
import editor.ZoomTool;

public abstract class EditPanel<T extends ToolPage> {
  /**
   * Widgets toggled together by enableNodes and disableNodes; attachNode alone does not add to
   * this list.
   */
  public ArrayList<RenderWidget> nodes = new ArrayList<>();
  public int left = 0;
  public int width = 0;
  public T activity;
  public int index;

  public EditPanel(T activity) {
    this.activity = activity;
  }

  public void onSizeChanged(int panelWidth, int reservedHeight) {

  }

  public void onRelease() {

  }

  public abstract void create();

  public void attachTracked(RenderWidget child) {
    attachNode(child);
    trackNode(child);
  }

  public void attachNode(RenderWidget child) {
    activity.addSceneItem(child);
  }

  /**
   * The unchecked cast keeps the subclass type for chained calls; if the caller assigns the result
   * to the wrong type, a ClassCastException is thrown at that assignment.
   */
  public <O extends EditPanel> O setIndex(int index) {
    this.index = index;
    return (O) this;
  }

  public void trackNode(RenderWidget child) {
    nodes.add(child);
  }

  public void layout(SizeHelper helper) {

  }

  public void setBounds(int left, int width) {
    this.left = left;
    this.width = width;
  }

  public void enableNodes() {
    for (RenderWidget node : nodes) {
      node.setPassThrough(true);
    }
  }

  public void disableNodes() {
    for (RenderWidget node : nodes) {
      node.setPassThrough(false);
    }
  }

  public MPixelEditActivity getActivity() {
    return activity.getActivity();
  }

  public String getString3(int resId) {
    return getActivity().getString(resId);
  }

  public ZoomTool getEditorService() {
    return activity.getHostComponent(ZoomTool.class);
  }

  public DoodlePanel getEditorView() {
    return activity.getHostComponent(ZoomTool.class).getView();
  }

  /**
   * Offset that centers content of the given extent in the span; for example, left 10, width 100
   * and content 40 give 40, and the shift rounds odd remainders down.
   */
  public int getCenterFor(int contentHeight) {
    return left + ((width - contentHeight) >> 1);
  }
}

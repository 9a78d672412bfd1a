/*
 * Drag-and-drop swapping of images inside the collage. On drag start, a half-transparent copy of
 * the dragged image is added to the collage layer. Each move shifts that copy by the offset from
 * the start point, redraws, and marks whichever other cell contains the copy's centre as the hover
 * target. On drag end, all cells return to full opacity. If another cell was hovered, the two
 * cells swap their data entries and bitmaps. selectedIndex and hoverIndex carry the pair from
 * start and move to end.
 */
package app.collage2;

import android.graphics.PointF;
import android.graphics.RectF;

import app.pattern.CollageData;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger2;

import app.ui.node.ContainerView;
import app.ui.node.ImageView2;

import app.collage.ResizableImageItem;
import app.collage.ResizeController;

import app.doodle4.CollagePage;

import app.editor.panel.EditPanel;

//供拼图内容拖拽
public class CollageTouchHandler extends EditPanel<CollagePage> {
    /**
     * Scratch point, reused to map each cell's origin into collage-layer coordinates.
     */
    public PointF downPoint = new PointF();
    public PointF lastPoint = new PointF();
    public RectF bounds = new RectF();
    //提用image作为遮罩
    public ImageView2 dragLayer;
    public int selectedAlpha = 64;
    public int dragAlpha = 128;
    /**
     * -1 means no other cell is under the drag centre, and onDragEnd swaps only when this is not
     * -1.
     */
    public int hoverIndex = -1;
    public int selectedIndex = 0;

    public CollageTouchHandler(CollagePage host) {
        super(host);
    }

    @Override
    public void create() {
        dragLayer = new ImageView2(null);
        dragLayer.renderType += 10;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        dragLayer.notifyOwner();
    }

    public void onDragStart(ResizeController resizeControl, ResizableImageItem item, float x, float y) {
        lastPoint.set(x, y);
        item.setAlpha(selectedAlpha);
        // A zero offset places the copy exactly over the dragged cell.
        updateSelection(true, item, 0, 0);
        hoverIndex = -1;
        ArrayList<ResizableImageItem> list = resizeControl.items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ResizableImageItem dragItem = list.get(i);
            if (dragItem == item) {
                // Only the dragged cell is drawn as an outline, and its list position is kept for
                // the swap.
                dragItem.outlineOnly = true;
                selectedIndex = i;
            } else {
                dragItem.outlineOnly = false;
            }
        }
    }


    /*
     * 交换拼图内容
     * 1.交换节点的数据源
     * 2.交换节点展示图片
     * */
    public void exchangeNodes(ArrayList<ResizableImageItem> list, int indexOrigin, int indexTarget) {
        Logger2.logDebug("==========exchangeCollageNode=======" + indexOrigin + ":::::selectedIndex:" + indexTarget);
        //1.交换节点的数据源
        List<CollageData> datas = activity.layoutItems;
        // Swap by index. For origin 0, target 2 and [A,B,C]: remove 0 gives [B,C], insert C gives
        // [C,B,C], remove 2 gives [C,B], insert A gives [C,B,A].
        CollageData data2 = datas.get(indexTarget);
        CollageData data = datas.remove(indexOrigin);
        datas.add(indexOrigin, data2);
        datas.remove(indexTarget);
        datas.add(indexTarget, data);
        // Each cell reloads its bitmap from its new data entry, so image and data stay in step.
        ResizableImageItem item = list.get(indexOrigin);
        item.setBitmapSource(datas.get(indexOrigin));
        item = list.get(indexTarget);
        item.setBitmapSource(datas.get(indexTarget));
    }

    public void onDragMove(ResizeController resizeControl, ResizableImageItem item, float x, float y) {
        // The offset is measured from the drag start, because lastPoint is set only in
        // onDragStart.
        updateSelection(false, item, x - lastPoint.x, y - lastPoint.y);
        activity.redraw();
        ImageView2 needle = dragLayer;
        // Hit testing uses only the copy's centre, not the overlap area.
        float locationX = needle.left + needle.width * 0.5f;
        float locationY = needle.top + needle.height * 0.5f;

        //主要就是根据中心点覆盖情况设置显示透明度
        hoverIndex = -1;
        ArrayList<ResizableImageItem> list = resizeControl.items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ResizableImageItem dragItem = list.get(i);
            downPoint.set(0, 0);
            // Maps each cell's top-left into the collage layer, the same space in which the copy
            // is placed.
            dragItem.mapPoint(downPoint, activity.getCollageLayer(), false);
            bounds.set(downPoint.x, downPoint.y, downPoint.x + dragItem.width, downPoint.y + dragItem.height);

            Logger2.logDebug("=================collagesNode-size:" + size + "::[" + i + "]=" + bounds.width() + ", " + bounds.height() + ":x:" + bounds.left + ", y:" + bounds.top + ":::cx:" + locationX + ", cy:" + locationY + ":::::" + bounds.contains(locationX, locationY));
            boolean colliding = bounds.contains(locationX, locationY);
            // Cells that are neither under the centre nor dragged go back to normal, while the
            // dragged cell stays faded. A centre over the dragged cell itself resets hoverIndex to
            // -1. When several cells contain the centre, the last one in list order decides.
            if (!colliding && dragItem != item) {
                dragItem.outlineOnly = false;
                dragItem.setAlpha(255);
            } else {
                dragItem.outlineOnly = true;
                dragItem.setAlpha(selectedAlpha);
                if (colliding) {
                    if (dragItem == item) {
                        hoverIndex = -1;
                    } else {
                        hoverIndex = i;
                    }
                }
            }
        }
    }

    public void onDragEnd(ResizeController resizeControl, ResizableImageItem item, float x, float y) {
        ArrayList<ResizableImageItem> list = resizeControl.items;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ResizableImageItem dragItem = list.get(i);
            dragItem.outlineOnly = false;
            dragItem.setAlpha(255);
        }
        // Swaps only if the last move left the centre over a different cell.
        if (hoverIndex != -1) {
            exchangeNodes(list, selectedIndex, hoverIndex);
        }
        dragLayer.notifyOwner();
    }


    public void updateSelection(boolean addDragLayer, ResizableImageItem s, float deltaX, float deltaY) {
        //添加半透明遮罩
        ContainerView parent = activity.getCollageLayer();
        // Only a drag start adds and fades the copy. Moves only reposition it.
        if (addDragLayer) {
            dragLayer.notifyOwner();
            parent.addChild(dragLayer);
            dragLayer.setAlpha(dragAlpha);
        }
        dragLayer.setBitmap(s.getBitmap());
        downPoint.set(0.f, 0.f);
        // The copy goes to the cell's origin in the collage layer plus the drag offset.
        s.mapPoint(downPoint, parent, false);

        dragLayer.setPosition((int) (downPoint.x + deltaX), (int) (downPoint.y + deltaY));
        dragLayer.setFixedSize(s.width, s.height);
        dragLayer.relayout();
    }

}

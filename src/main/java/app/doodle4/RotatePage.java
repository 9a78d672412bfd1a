/*
 * Lets the user set a pending rotation in 90 degree steps plus horizontal and vertical mirroring.
 * The transform is previewed on the drawn nodes and written into the zoom tool's bitmap on save.
 * Five buttons call onNodeClick with their state number, and onNodeClick only edits rotation,
 * mirrorX and mirrorY. nodeDrawer and onSave share the matrix and bounds fields, and each resets
 * matrix before use. Both build the transform the same way: move the centre to the origin, rotate,
 * mirror and scale, then move back.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.fill.AnimUtil;
import app.crop.ImageLabel;
import app.layout.PaintFactory;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.draw.DrawHandler;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

import editor.EditorTool;
import editor.ZoomTool;

public class RotatePage extends ToolPage {
    public LinearLayoutView nodeList;
    public int rotation = 0;
    public boolean mirrorX = false;
    public boolean mirrorY = false;
    public RectF bounds = new RectF();
    public Matrix matrix = new Matrix();
    public int iconSize;
    public float nodeSpacing;
    public int nodeWidth;
    public int itemSpacing;
    public int nodePadding;
    public static void launch(EditorTool tool, String title) {
        ToolPage.openPage(tool, RotatePage.class, new RotatePage(), title);
    }
    public RotatePage(){
        // Pixel sizes are computed once from dp here, before any other method of the page can use
        // them.
        iconSize = ViewUtils.dpToPxInt(36);
        nodeSpacing = ViewUtils.dpToPxInt(6);
        nodeWidth = ViewUtils.dpToPxInt(64);
        itemSpacing = ViewUtils.dpToPxInt(8);
        nodePadding = ViewUtils.dpToPxInt(8);
    }

    @Override
    public void onSave() {
        super.onSave();
        // Nothing is redrawn while all three values are at their reset state, and a missing bitmap
        // also ends the save.
        if(rotation != 0 || mirrorX || mirrorY){
            ZoomTool zoomTool = getHostComponent(ZoomTool.class);
            Bitmap bitmap = zoomTool.getBitmap();
            if(bitmap == null){
                return;
            }
            RectF source = new RectF();
            source.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            float sx, sy;
            matrix.reset();
            float cx = source.centerX();
            float cy = source.centerY();
            // Centring at the origin makes the rotation and the later mirroring act about the
            // image centre.
            matrix.preTranslate(-cx, -cy);
            if(rotation != 0) {
                matrix.postRotate(rotation);
            }
            // The rotated rectangle gives the output size. A 400 by 300 bitmap turned 90 degrees
            // maps to a 300 by 400 box, so result is 300 by 400.
            matrix.mapRect(bounds, source);
            Bitmap result = Bitmap.createBitmap((int)bounds.width(),
                    (int)bounds.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            sx = mirrorX ? -1 : 1;
            sy = mirrorY ? -1  : 1;
            // Mirroring comes after measuring because a -1 scale about the origin does not change
            // the box size. The final translate moves the centre to the middle of the new bitmap,
            // which is 150, 200 in the example.
            bounds.set(0, 0, bounds.width(), bounds.height());
            matrix.postScale(sx, sy);
            matrix.postTranslate(bounds.centerX(), bounds.centerY());
            canvas.drawBitmap(bitmap, matrix, PaintFactory.newFilteredPaint());
            zoomTool.setSourceBitmap(result);
            Logger2.logDebug("=====onClickSave==========");
        }
    }

    @Override
    public void setupTools() {
        super.setupTools();
        addSceneItem(nodeList = new LinearLayoutView() {

            @Override
            public int scaleGap(int scaleType) {
                return itemSpacing;
            }
        });
        // The last argument becomes the node's state and must match the cases in onNodeClick. Both
        // mirror buttons share one label.
        addRotateNode(R.drawable.m_svg_ic_rotate_0, R.string.m_tool_rotate_0, 0);
        addRotateNode(R.drawable.m_svg_ic_rotate_cw, R.string.m_tool_rotate_90, 1);
        addRotateNode(R.drawable.m_svg_ic_rotate, R.string.m_tool_rotate_n90, 2);
        addRotateNode(R.drawable.m_svg_ic_mirror_lr,
                        R.string.m_tool_rotate_mirror, 3);
        addRotateNode(R.drawable.m_svg_ic_mirror_tm,
                R.string.m_tool_rotate_mirror, 4);
    }

    public void onNodeClick(int action) {
        Logger2.logDebug("=======clickNode===" + action);
        switch (action) {
            // Case 0 resets everything. Turns accumulate without wrapping, so rotation can pass
            // 360 or go negative, and postRotate accepts either.
            case 0 :
                rotation = 0;
                mirrorX = false;
                mirrorY = false;
                break;
            case 1 :
                rotation += 90;
                break;
            case 2 :
                rotation -= 90;
                break;
            case 3 :
                mirrorX = !mirrorX;
                break;
            case 4 :
                mirrorY =! mirrorY;
                break;
        }

    }

    public ActionDispatcher nodeClickListener = new ActionDispatcher() {

        @Override
        public void onClick(RenderWidget node) {
            // node.state is the action number set in addRotateNode.
            onNodeClick(node.state);
        }
    };

    public DrawHandler nodeDrawer = new DrawHandler() {

        @Override
        public boolean drawNode(RenderWidget node, Canvas canvas, Bitmap bitmap, RectF rect, Paint paint) {
            int restore = canvas.save();
            float cx = rect.centerX();
            float cy = rect.centerY();
            matrix.reset();

            // This uses the same centre, rotate and mirror sequence as onSave, applied around the
            // node rectangle so the icon previews the pending transform.
            matrix.preTranslate(-cx, -cy);
            if(rotation != 0){
                matrix.postRotate(rotation);
            }
            float sx = mirrorX ? -1f : 1f;
            float sy = mirrorY ? -1f : 1f;
            matrix.mapRect(bounds, rect);
            int ww = node.getInnerWidth();
            int hh = node.getInnerHeight();
            // scale the transformed icon so it fits the node
            float sv = 1f;
            // When the turned icon overflows either side, it shrinks by the smaller ratio. For
            // example, a 100 by 60 rect turned 90 degrees gives 60 by 100 bounds, and a 100 by 80
            // inner area gives 0.8.
            if(bounds.width() > ww || bounds.height() > hh){
                if(bounds.width() > ww){
                    sv = ww/bounds.width();
                }
                if(bounds.height() > hh){
                    float sv2 = hh/bounds.height();
                    if(sv2 < sv){
                        sv = sv2;
                    }
                }
            } else if(bounds.width() < ww && bounds.height() < hh){
                float sv2 = 0;
                if(bounds.width() < ww){
                    sv2 = ww/bounds.width();
                }
                if(bounds.height() < hh){
                    float v3 = hh/bounds.height();
                    sv2 = sv2 > 1 ? Math.min(v3, sv2) : v3;
                }
                sv = Math.max(1f, sv2);
            }
            sx *= sv;
            sy *= sv;
            matrix.postScale(sx, sy);
            // Scaling happens about the origin before the translate back, so the icon stays
            // centred on the rect.
            matrix.postTranslate(cx, cy);
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, null, rect, paint);
            // Restoring the saved count undoes the concat, so later drawing on this canvas is not
            // transformed.
            canvas.restoreToCount(restore);
            return true;
        }
    };

    @Override
    public DrawHandler getFilter() {
        return nodeDrawer;
    }

    @Override
    public int getExtraHeight() {
         // The extra height equals the button row height set in onRenderReady.
         return nodeWidth;
    }

    public void addRotateNode(int id, int txt, int state) {
        Bitmap src = BitmapUtils.loadTintedResourceBitmap(id, iconSize, iconSize, 0xffffffff);
        ImageLabel node = (ImageLabel) new ImageLabel(
                src, getStringResource(txt), 0xffffffff).setState(state);
        node.setImageScale(0.6f);
        node.getImage().getMargin().setAll(nodePadding);
        AnimUtil.applyBackground(node, 0x40ffffff).setMargin(nodeSpacing);
        // Each button gets nodeClickListener, so taps reach onNodeClick with the button's state.
        node.setGestureListener(nodeClickListener);
        node.getLabel().setTextSize(11.0f);
        node.setShrinkOnPress(true);
        nodeList.addChild(node);
    }

    @Override
    public void onRenderReady(SizeHelper sizes) {
        super.onRenderReady(sizes);
        // The list spans the full render width with a height of nodeWidth, matching
        // getExtraHeight.
        nodeList.setFixedSize(sizes.width, nodeWidth);
    }
}

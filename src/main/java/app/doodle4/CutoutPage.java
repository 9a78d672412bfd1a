/*
 * Runs a crop tool: a row of crop choices sits at the bottom, and a CropOverlayNode over the image
 * handles the crop, whose exported result replaces the zoom tool's bitmap on save. The overlay
 * sizes itself to fit the image with a margin and records the image offset; dragListener then
 * scales that offset by the zoom factor to move the zoom view. touchFilter, installed by openPage
 * through getFilter, returns false until dragListener sees a forced layout and true afterwards.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.ui.fill.AnimUtil;

import app.crop.CropOverlayNode;
import app.crop2.CropMenu;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import app.ui.draw.DrawHandler;

import editor.EditorTool;
import editor.ZoomTool;

import app.graphics.util.RectUtils;

public class CutoutPage extends ToolPage {
    public CropOverlayNode imageNode;
    public ActionDispatcher nodeClickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget n) {
            onNodeClick(n);
        }
    };
    public boolean touchEnabled = true;
    public LinearLayoutView stage;
    //实际图片的偏移
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Receives the fitted image size computed in imageNode's setSize.
     */
    public RectF cropRect=new RectF();
    public int cutoutHeight;
    public int backgroundAlpha;

    public CutoutPage() {
        new Matrix();
         int mainPadding= ViewUtils.dpToPxInt(36);
        int borderSize= ViewUtils.dpToPxInt(6);
        cutoutHeight=ViewUtils.dpToPxInt(64);
        // Used as the fixed gap between crop items through stage's scaleGap.
        backgroundAlpha= ViewUtils.dpToPxInt(8);
        ViewUtils.dpToPxInt(8);
     }
    public static void openCutoutTool(EditorTool parent, String title) {
        CutoutPage page=new CutoutPage();
        openPage(parent,CutoutPage.class,page,title);
        // Set after openPage, which clears the zoom tool's scroll listener while opening.
        page.getZoomTool().setScrollListener(page.dragListener);
    }

    @Override
    public void onSave() {
        super.onSave();
        Logger2.logDebug("=====onClickSave==========");
        // Needs setupTools to have created imageNode.
        getZoomTool().setSourceBitmap(imageNode.exportBitmap());
    }

    @Override
    public DrawHandler getFilter(){
        return touchFilter;
    }
    @Override
    public int getExtraHeight() {
        return cutoutHeight;
    }

    @Override
    public void setupTools() {
        super.setupTools();
         AnimUtil.applyBackground(scene, Color.BLACK);
        stage = new LinearLayoutView() {
            @Override
            public int scaleGap(int scale) {
                // Returns the same gap whatever the scale.
                return backgroundAlpha;
            }
        };

        addSceneItem(stage);
          CropMenu.addCropItems(stage,nodeClickListener);
        imageNode=new CropOverlayNode(getBitmap(),-1){
            @Override
            public void setSize(int width, int height) {
                ZoomTool tool=getZoomTool();
                Bitmap bm=tool.getBitmap();
                if(bm!=null){
                    // fit the image into the view area with a 10% inset on each side
                    int viewHeight = height - tool.getPaddedIndex();
                    // The cast truncates 10% of the shorter side before doubling, giving the total
                    // inset for both sides.
                    int paddingH = (int) (Math.min(width,viewHeight)*0.1f)*2;
                    RectUtils.fitToBitmap(cropRect,bm,width-paddingH,viewHeight-paddingH);
                    int bmWidth= (int) cropRect.width();
                    int bmHeight= (int) cropRect.height();
                    float mLeft = (width - bmWidth) * 0.5f;
                    float mTop= (viewHeight - bmHeight) * 0.5f;
                    // Stored so dragListener can rescale them as the zoom changes.
                    offsetX=mLeft;
                    offsetY=mTop;
                    CutoutPage.this.imageNode.setPosition(0,0);
                    CutoutPage.this.imageNode.getMargin().setHorizontal(mLeft).setVertical(mTop);
                    CutoutPage.this.imageNode.getImageNode().setPadding(mLeft, mTop);
                    CutoutPage.this.imageNode.setFixedSize(width,viewHeight);
                }
                // The superclass size is set in every case, even when no bitmap is loaded and the
                // fitting above is skipped.
                super.setSize(width, height);
            }
        };

        imageNode.renderType=-1;
        addRenderItem(imageNode);
        // The crop item with state 1 starts hidden.
        stage.withState(1).hide();

        redraw();
        // Touches pass through the overlay until the first forced-layout scroll turns this off.
        imageNode.setPassThrough(true);
    }

    public void onNodeClick(RenderWidget node) {
        // Deactivates the whole row, hides the tapped item, then applies the tapped item's crop
        // size to the overlay.
        stage.setChildrenActive(false);
        node.hide();
        Logger2.logDebug("=======clickNode==="+node.state);
        CropMenu.updateCropSize(node,imageNode);
    }

    public DrawHandler touchFilter=new DrawHandler() {
        @Override
        public boolean drawNode(RenderWidget w, Canvas canvas, Bitmap src, RectF dst, Paint paint) {
            return !touchEnabled;
        }
    };
    public ZoomTool.ScrollListener dragListener=new ZoomTool.ScrollListener() {
        @Override
        public void onScroll(boolean forceLayout, float zoomScale) {
            // A forced layout makes the filter return true and stops the overlay passing touches
            // through; nothing here sets either back.
            if(forceLayout){
                touchEnabled=false;
                imageNode.setPassThrough(false);
                return;
            }
            RenderWidget view=getZoomTool().getView();
            // Example: offsetX 100 at zoomScale 2 gives a 200-pixel horizontal margin.
            float x=offsetX*zoomScale;
            float y=offsetY*zoomScale;
            view.getMargin().setHorizontal(x);
            view.getMargin().setVertical(y);
            view.relayout();
        }
    };

    @Override
    public boolean isOverlayEnabled() {
        return true;
    }

    @Override
    public void onRenderReady(SizeHelper sizeInfo) {
        super.onRenderReady(sizeInfo);
        stage.setFixedSize(sizeInfo.width,cutoutHeight);
    }

    @Override
    public void dismissAnimated(boolean finishing) {
        super.dismissAnimated(finishing);
        imageNode.notifyOwner();
        // Clears the scroll listener so later zoom changes no longer move the view.
        getZoomTool().setScrollListener(null);
        getZoomTool().getView().relayout();
    }
}

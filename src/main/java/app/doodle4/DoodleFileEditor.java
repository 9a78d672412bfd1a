/*
 * Doodle editor page for a canvas that starts from stored art or from a blank document, with extra
 * canvas size and canvas color panels. onAfterInit loads pending art when any is waiting;
 * otherwise loadDoodleFile either resumes a busy document through loadCallback or seeds a new
 * square one. Loaded art passes through onDoodleArtReady, which sizes the document to the bitmap's
 * aspect ratio and requests a compose. It then reaches onDoodleLoaded, which builds the canvas
 * layer before applying the stored state.
 */
package app.doodle4;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.doodle.update.BottomBar;
import app.doodle.update.ToolbarPanel;
import app.doodle5.DoodleLayer;
import app.doodle5.ThumbnailBitmapItem;
import app.gallery.util.ScreenSizes;
import app.log.Logger2;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleArtInfo;

import java.util.ArrayList;

/**
 * 涂鸦文件编辑画面
 */

public class DoodleFileEditor extends DoodleArtEditor {

    public DoodleFileEditor() {
    }

    @Override
    public void onDoodleArtReady(DoodleArtInfo dataInfo, String path, Bitmap bitmap) {
        super.onDoodleArtReady(dataInfo, path, bitmap);
        // The shorter bitmap side is scaled to the cache side: with a cache side of 1000 and a 400
        // by 300 bitmap, the minimum is 300, giving 1333 by 1000. Square or null bitmaps keep a
        // square canvas.
        int width = ScreenSizes.getCacheSide();
        int height = ScreenSizes.getCacheSide();
        if (bitmap != null && bitmap.getWidth() != bitmap.getHeight()) {
            int bigSize = bitmap.getWidth();
            int minorSize = bitmap.getHeight();
            int minSize = Math.min(bigSize, minorSize);
            width = ScreenSizes.getCacheSide() * bigSize / minSize;
            height = ScreenSizes.getCacheSide() * minorSize / minSize;
        }
        // 设置画布可视宽高
        doodleDocument.setDimensions(width, height);
        // 设置画布初始图片
        if (bitmap != null) {
            // The bitmap is written into the document before the update request, so it is part of
            // what loadCallback receives.
            doodleDocument.writeLayer(new ThumbnailBitmapItem(bitmap), true);
        }
        doodleDocument.requestUpdateData(loadCallback);
    }

    @Override
    public void onDoodleLoaded(Bitmap bitmap, ArrayList<DoodleLayer> layers, ArrayList<DoodleLayer> changeList) {
        super.onDoodleLoaded(bitmap, layers, changeList);
        // The canvas layer must exist before applyDoodleState sets colors on it and before the
        // thumbnail listener adds its material layer.
        canvasView.addLayerWithItems(false, bitmap, layers, doodleDocument.getWidth(), doodleDocument.getHeight());
        this.applyDoodleState();
        registerImageListener();
    }

    public void loadDoodleFile() {
        Logger2.logDebug("======initDoodleFileData====" + doodleDocument.isBusy());
        if (doodleDocument.isBusy()) {
            showSelection();
            doodleDocument.requestUpdateData(loadCallback);
            return;
        }
        // A fresh document takes the editor's current color, brush size and canvas background
        // color before the square canvas is built.
        doodleDocument.setPenColor(getColor());
        // 设置画笔大小
        doodleDocument.setBrushSize(getBrushSize());
        // 设置底色
        doodleDocument.setBackgroundColor(getCanvasBgColor());

        // 设置画布宽高
        int canvasWidth = ScreenSizes.getCacheSide();
        int canvasHeight = ScreenSizes.getCacheSide();
        doodleDocument.setDimensions(canvasWidth, canvasHeight);

        canvasView.addLayerWithItems(false, null, null, doodleDocument.getWidth(), doodleDocument.getHeight());
        registerImageListener();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // Pending art takes priority; the local document is loaded only when none is waiting.
        if (loadPendingDoodle()) {
            return;
        }
        loadDoodleFile();
    }

    @Override
    public void setupTools() {
        super.setupTools();

        canvasColorModule = addTypedChild(ToolbarPanel.class, new ToolbarPanel(this));
        // Only host type 3 gets the canvas size bar; on other hosts canvasSizeModule stays null.
        if (getEditType() == 3) {
            canvasSizeModule = addTypedChild(BottomBar.class, new BottomBar(this));
        }
    }

    @Override
    public int[] defaultToolIds() {
        // Adds ids 10 and 11, which selectTool pairs with the canvas size and canvas color panels.
        return new int[]{12, 1, 2, 3, 10, 11};
    }

    @Override
    public int[] defaultToolTitleIds() {
        return new int[]{R.string.m_tool_doodle_ops, R.string.m_tool_doodle_mode,
                R.string.m_tool_doodle_color, R.string.m_tool_doodle_size,
                R.string.m_tool_doodle_canvas_size,
                R.string.m_tool_doodle_canvas_color};
    }


    @Override
    public int getDefaultColor() {
        // Called from the base constructor, so this page starts with a black pen.
        return Color.BLACK;
    }

}

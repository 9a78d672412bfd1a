/*
 * Loads a stored doodle art entry into the editor and keeps its document and canvas in step.
 * loadDoodleArt fetches a scaled bitmap, and the callback records the art id and background on
 * doodleDocument, calls the onDoodleArtReady hook, then stores the document key as the draft path
 * for the art id. Subclasses answer through loadCallback, whose onComposed refreshes the preview
 * and forwards to the onDoodleLoaded hook. From there applyDoodleState and registerImageListener
 * can run, and the thumbnail arrives in imageLoadListener.
 */
package app.doodle4;

import android.graphics.Bitmap;

import app.doodle2.DoodleArtLoader;
import app.doodle3.DoodleEditorLauncher;
import app.doodle3.LayerCallback;
import app.doodle3.ThumbnailCallback;
import app.doodle5.DoodleLayer;
import app.gallery.util.ScreenSizes;
import app.log.Logger2;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleArtInfo;

import java.util.ArrayList;

public class DoodleArtEditor extends DoodleEditor {
    public DoodleArtEditor() {
    }

    /**
     * Empty hook called right after handleArtLoaded with the same arguments; the bitmap may be
     * null when the load failed.
     */
    public void onDoodleArtReady(DoodleArtInfo dataInfo, String path, Bitmap bitmap) {
    }

    /**
     * Empty hook reached from loadCallback once the document has composed its layers.
     */
    public void onDoodleLoaded(Bitmap bitmap, ArrayList<DoodleLayer> layers, ArrayList<DoodleLayer> changeList) {
    }

    public void loadDoodleArt(final DoodleArtInfo dataInfo) {
        showSelection();
        DoodleArtLoader.loadDoodleArtScaled(activity, dataInfo, 0, new DoodleArtLoader.LoadCallback() {
            @Override
            public void onLoaded(String path, Bitmap bitmap) {
                // Load handling runs before the subclass hook, so art id and background are set
                // on the document before the canvas is built; the draft path is stored only when a
                // document exists.
                handleArtLoaded(dataInfo, path, bitmap);
                onDoodleArtReady(dataInfo, path, bitmap);
                if (doodleDocument != null) {
                    DoodleEditorLauncher.putDraftPath(dataInfo._id, doodleDocument.getKey());
                }
            }
        });
    }

    public void registerImageListener() {
        // Requires doodleDocument to be non-null; the thumbnail is delivered to imageLoadListener.
        doodleDocument.requestThumbnail(imageLoadListener);
    }

    /**
     * Shared by the requestUpdateData and requestRemoveLayer calls, so each compose, after a load
     * or after an update, refreshes the preview before onDoodleLoaded runs.
     */
    public LayerCallback loadCallback = new LayerCallback() {
        @Override
        public void onComposed(Bitmap resource, ArrayList<DoodleLayer> layers, ArrayList<DoodleLayer> arrayList) {
            refreshPreview();
            onDoodleLoaded(resource, layers, arrayList);
        }
    };

    public void applyDoodleState() {
        if (doodleDocument == null) {
            return;
        }
        int penColor = doodleDocument.getPenColor();
        // Zero counts as unset, so a stored color of 0 is not applied; the canvas background color
        // is applied when nonzero or when the document is initialized.
        if (penColor != 0) {
            setColorValue(penColor);
        }
        int backgroundColor = doodleDocument.getBackgroundColor();
        if (backgroundColor != 0 || doodleDocument.isInitialized()) {
            setCanvasBgColorValue(backgroundColor);
            setCanvasBgColor(backgroundColor);
        }
        // Only a positive size is restored; restoreBrushSize sets the field without the size toast
        // that setBrushSize shows.
        float startSize = doodleDocument.getBrushSize();
        if (startSize > 0) {
            restoreBrushSize(startSize);
        }
        // The wide grid follows the document's enabled flag, which setOptionEnabled sets for state
        // 20.
        previewModule.showWideGrid(doodleDocument.isEnabled());
    }

    // 预览处理
    public ThumbnailCallback imageLoadListener = new ThumbnailCallback() {

        @Override
        public void onThumbnail(Bitmap bitmap, Object tag) {
            Logger2.logDebug("======onLoadedDoodleImage=====bitmap=" + bitmap);
            if (bitmap == null) {
                return;
            }

            // The bitmap is reduced twice: a pixelated 48dp icon for the preview node, and a
            // version sized to the screen's short side that goes onto the canvas as a material
            // layer.
            int iconSize = ViewUtils.dpToPxInt(48);
            Bitmap iconBitmap = BitmapUtils.pixelateAndFit(bitmap, iconSize);
            Bitmap pixelateBitmap = BitmapUtils.pixelateToSize(bitmap, ScreenSizes.getShortSide());

            canvasView.addMaterialLayer(pixelateBitmap, 10);

            previewModule.updateNodeBitmap(iconBitmap);
            // The narrow grid follows the locked flag, which setOptionEnabled sets for state 10.
            previewModule.showNarrowGrid(doodleDocument.isLocked());
        }
    };

    @Override
    public void addElement(DoodleLayer item) {
        if (doodleDocument == null) {
            return;
        }
        doodleDocument.addLayer(item);
    }

    @Override
    public void updateElement(DoodleLayer item) {
        if (doodleDocument == null) {
            return;
        }
        // The layer is identified only by its timestamp; the recomposed result arrives in
        // loadCallback.
        doodleDocument.requestRemoveLayer(item.timestamp, loadCallback);
    }

    public boolean loadPendingDoodle() {
        // Returns true when the activity holds pending art and a load was started, so the caller
        // skips its own setup.
        DoodleArtInfo dataInfo = activity.getDoodleInfo();
        if (dataInfo != null) {
            loadDoodleArt(dataInfo);
            return true;
        }
        return false;
    }

    public void handleArtLoaded(DoodleArtInfo dataInfo, String path, Bitmap bitmap) {
        // A failed load is reported but processing continues, so the document still gets the
        // art id and background values.
        if (bitmap == null) {
            activity.showToastResId(R.string.m_load_picture_fail);
            Logger2.logInfo("===========FAIL===onDoodleArtLoaded===:" + path);
        }
        if (doodleDocument == null) {
            return;
        }
        doodleDocument.setArtId(dataInfo._id);
        // 设置画布背景色
        if (dataInfo._bg_color != 0) {
            doodleDocument.setBackgroundColor(dataInfo._bg_color);
        }
    }
}

/*
 * Builds a row of crop-ratio buttons in a LinearLayoutView and later turns the pressed button back
 * into an aspect mode on a CropOverlayNode. Each button stores its preset id as its state.
 * addCropItemsFor draws a preview shape and a label from that id, and updateCropSize reads the
 * same id from the pressed widget. Ids 1, 2 and 3 are named presets. Other ids pack a width:height
 * ratio that highByte and lowByte unpack, so both methods rely on that one encoding.
 */
package app.crop2;

import app.crop.CropItem;
import app.crop.CropOverlayNode;

import app.ui.gesture.ActionDispatcher;

import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;

import app.util.ViewUtils;

import com.gallaza.service.R;

import app.drawer.BorderDrawer;

import app.ui.fill.AnimUtil;

public class CropMenu {

    /**
     * The leading 1, 2 and 3 are the named presets; every other entry packs the ratio width in
     * bits 16 to 23 and the height in bits 0 to 7.
     */
    public static int[] firstPresetIds = {
            1,
            2,
            3,
            0x10001, 0x20001, 0x10002, 0x30004, 0x40003, 0x100009, 0x90010,
            0x20003, 0x30002, 0x50004, 0x40005, 0x1b000a, 0xa001b, 0xEF0064, 0x6400EF
    };
    /**
     * Same encoding as firstPresetIds, but it holds only packed ratios, in a different order and
     * with a few extra ones.
     */
    public static int[] secondPresetIds = {
            0x40005, 0x50004, 0x10001, 0x20001, 0x10002, 0x30004, 0x40003,
            0x100009, 0x90010, 0x20003, 0x30002, 0x20005, 0x50002, 0x10003, 0x30001, 0xa001b,
            0xEF0064, 0x6400EF, 0x10004, 0x40001
    };

    public static void addCropItems(LinearLayoutView resizeChooser, ActionDispatcher listener) {
        // crop preset ids.
        addCropItemsFor(resizeChooser, firstPresetIds, listener);
    }

    public static void addCropItemsFor(LinearLayoutView resizeChooser, int[] presets, ActionDispatcher listener) {
        int di = ViewUtils.dpToPxInt(2);
        int marginPx = ViewUtils.dpToPxInt(6);
        // Buttons are appended in array order, so the array order is the on-screen order.
        for (int presetId : presets) {
            String hint;
            ShapeWidget pictureView = new ShapeWidget(102);
            BorderDrawer shape = (BorderDrawer) pictureView.getDrawer();
            if (presetId == 3) {
                hint = ViewUtils.getStringRes(R.string.m_tool_crop_vertical);
                shape.setRatio(1, 2);
            } else if (presetId == 1) {
                hint = ViewUtils.getStringRes(R.string.m_tool_crop_free);
                shape.setRatio(1, 1);
            } else if (presetId == 2) {
                hint = ViewUtils.getStringRes(R.string.m_tool_crop_horizon);
                shape.setRatio(2, 1);
            } else if (presetId == 4) {
                hint = ViewUtils.getStringRes(R.string.m_tool_crop_custom);
                shape.setRatio(5, 2);
            } else {
                // For 0x30004, highByte gives 3 and lowByte gives 4, so the label reads 3:4 and
                // the preview is drawn at 3 by 4.
                int ratioX = highByte(presetId);
                int ratioY = lowByte(presetId);
                hint = "" + ratioX + ":" + ratioY;
                shape.setRatio(ratioX, ratioY);
            }
            shape.setBorder(di, 0xFFFFFFFF).setFillColor(0xFF393939);
            TextElement titleView = new TextElement(hint, -1).alignBottomCenter();

            titleView.getTouchState().setHeight(0xFF393939);
            titleView.setTextSizeDp(13);
            CropItem item = new CropItem(pictureView, titleView);
            item.setMargin(marginPx);
            item.setImageScale(0.62f);
            // The preset id kept as the widget state is what updateCropSize reads back when this
            // item is chosen.
            item.setState(presetId).setGestureListener(listener);
            resizeChooser.addChild(item);
            AnimUtil.applyBackground(item, 0x40ffffff).setCornerRadius(marginPx).setSelectedColor(0xFFFFEE14);
        }
    }

    public static void updateCropSize(RenderWidget item, CropOverlayNode cropRegion) {
        int preset = item.state;
        // Named presets pass the same mode constant as both arguments; packed ids pass the decoded
        // width and height instead.
        switch (preset) {
            case 1:
                cropRegion.setAspectMode(CropOverlayNode.SIZE_ORIGINAL, CropOverlayNode.SIZE_ORIGINAL);
                break;
            case 3:
                cropRegion.setAspectMode(CropOverlayNode.SIZE_VERTICAL, CropOverlayNode.SIZE_VERTICAL);
                break;
            case 2:
                cropRegion.setAspectMode(CropOverlayNode.SIZE_HORIZONTAL, CropOverlayNode.SIZE_HORIZONTAL);
                break;
            default:
                int ratioX = highByte(preset);
                int ratioY = lowByte(preset);
                cropRegion.setAspectMode(ratioX, ratioY);
                break;

        }


    }

    public static int lowByte(int value) {
        return value & 0xff;
    }

    /**
     * Shifts by 16, so it reads bits 16 to 23, and bits 8 to 15 of the id are never used.
     */
    public static int highByte(int value) {
        return (int) (value >> 16) & 0xff;
    }
}

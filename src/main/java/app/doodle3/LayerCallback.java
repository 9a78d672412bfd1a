package app.doodle3;

import android.graphics.Bitmap;

import doodle5.DoodleItem;

import java.util.ArrayList;

public interface LayerCallback {
    /**
     * The two lists may be null, as in the composite-only notifications.
     */
    void onComposed(Bitmap bitmap, ArrayList<DoodleItem> layerList, ArrayList<DoodleItem> materialLayers);
}

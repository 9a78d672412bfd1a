/*
 * Receives a composed bitmap with the newest-record layers and the material layers. Composite-only
 * results pass null for both lists.
 */
package app.doodle3;

import android.graphics.Bitmap;

import app.doodle5.DoodleLayer;

import java.util.ArrayList;

public interface LayerCallback {
    void onComposed(Bitmap bitmap, ArrayList<DoodleLayer> layerList, ArrayList<DoodleLayer> materialLayers);
}

/*
 * Turns a record's type code and bytes into a doodle5 layer object. Codes 1 to 10 each select one
 * class, and the new object then restores itself from data; callers pass the whole record, type
 * prefix included. An unknown code or a failed restore yields null, which the shown callers skip
 * or treat as no material.
 */
package app.doodle3;

import androidx.annotation.Nullable;

import app.doodle5.BitmapItem;
import app.doodle5.CircleShape;
import app.doodle5.DoodleLayer;
import app.doodle5.FreehandLayer;
import app.doodle5.LineLayer;
import app.doodle5.PenStrokeItem;
import app.doodle5.PixelPenLayer;
import app.doodle5.RectLayer;
import app.doodle5.SquareShape;
import app.doodle5.ThumbnailBitmapItem;
import app.doodle5.TrailShape;

public class DoodleLayerFactory {
    @Nullable
    public static DoodleLayer createLayer(short magicNumber, byte[] data) {
        DoodleLayer layer = null;
        switch (magicNumber) {
            case 1:
                layer = new SquareShape();
                break;

            case 2:
                layer = new PixelPenLayer();
                break;

            case 3:
                layer = new BitmapItem();
                break;
            case 4:
                layer = new ThumbnailBitmapItem();
                break;
            case 5:
                layer = new FreehandLayer();
                break;
            case 6:
                layer = new TrailShape();
                break;
            case 7:
                layer = new RectLayer();
                break;

            case 8:
                layer = new LineLayer();
                break;

            case 9:
                layer = new CircleShape();
                break;

            case 10:
                layer = new PenStrokeItem();
                break;
        }

        // A false result from restore discards the object, so callers never receive a partly
        // restored layer.
        if (layer != null) {
            boolean success = layer.restore(data);
            if (!success) layer = null;
        }
        return layer;
    }
}

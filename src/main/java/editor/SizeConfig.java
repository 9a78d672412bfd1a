/*
 * Returns largeSize (4096) only when GalleryConfig.editResolutionMode is 1, otherwise smallSize
 * (2048); both methods agree.
 */
package editor;

public class SizeConfig {
    public static int smallSize = 2048;
    public static int largeSize = 4096;

    public static int getScaledSize() {
        if (app.gallery.util.GalleryConfig.editResolutionMode != 1) return smallSize;
        return largeSize;
    }

    public static int getDefaultSize() {
        if (app.gallery.util.GalleryConfig.editResolutionMode != 1) return smallSize;
        return largeSize;
    }
}

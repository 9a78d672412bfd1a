// Stand-in for the image cropper's view class (com.theartofdev.edmodo.cropper.CropImageView), which no registry
// here serves. The code uses only its nested types: the resize option and the crop result.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {
    private CropImageView() {
    }

    /** How the cropped image is resized to the requested size. */
    public enum RequestSizeOptions {
        /** The crop is scaled to exactly the requested width and height. */
        RESIZE_EXACT
    }

    /** The outcome of a crop: the cropped image's Uri, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}

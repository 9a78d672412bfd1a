/*
 * Callback that receives a logo bitmap together with the code it was loaded for.
 */
package app.games.ui;

import android.graphics.Bitmap;

public interface LogoLoadListener {

    void onLogoLoaded(String code, Bitmap imgBitmap);

}

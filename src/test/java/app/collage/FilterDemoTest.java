package app.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import app.context.AppInfo;

import com.gallaza.gallery.activities.MPixelEditDemoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The filter demo screen: an image picked, each filter button renders its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterDemoTest {
    @Test
    public void pickedImageGoesThroughEachFilter() throws Exception {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        MPixelEditDemoActivity demo = Robolectric.buildActivity(MPixelEditDemoActivity.class).setup().get();
        demo.chooseButton.performClick();
        Intent pick = shadowOf(demo).getNextStartedActivityForResult().intent;
        shadowOf(demo).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(CollageTest.writePng("photo.png", 0xffc08040)));
        assertEquals(60, demo.sourceBitmap.getWidth());

        for (int id : demo.filterButtonIds) {
            demo.findViewById(id).performClick();
            Bitmap result = ((BitmapDrawable) demo.thumbnailImage.getDrawable()).getBitmap();
            assertNotSame(demo.sourceBitmap, result);
            assertTrue(result.getWidth() > 0);
        }
        // The last button but one is black and white: the orange comes out grey.
        demo.findViewById(demo.filterButtonIds[4]).performClick();
        int grey = demo.filteredBitmap.getPixel(30, 20);
        assertEquals(Color.red(grey), Color.blue(grey));
    }
}

/*
 * Small rendering helpers: a bit-flag test, a shared Random, and a way to replace everything in a
 * render engine view with a single bitmap node, which can be zoomable.
 */
package app.graphics.util;

import android.graphics.Bitmap;

import com.telnelor.engine.render.RenderEngineView;

import java.util.Random;

import app.crop.ZoomableImage;
import app.render.SceneView;
import app.ui.node.ImageView2;

public class RenderUtils
{
  public static Random random = new Random();

  public static boolean hasFlag(int aFlagValue, int aFlag)
  {
    // True only when every bit of aFlag is set in aFlagValue: 6 with flag 2 gives true, 9 with
    // flag 2 gives false, and a zero flag is always true.
    return aFlag == (aFlagValue & aFlag);

  }

  public static ImageView2 addBitmapNode(RenderEngineView aParentView, Bitmap aBitmap)
  {
    return addBitmapNodeWithOption(aParentView, aBitmap, true);
  }

  public static ImageView2 addBitmapNodeWithOption(RenderEngineView aParentView, Bitmap aBitmap, boolean enableZoom)
  {
    ImageView2 imgNode;
    final SceneView directView = aParentView.getRenderNodeService();
    // Existing children are removed first, so the view ends up holding only the new node.
    directView.removeAllChildren();
    if (enableZoom)
    {
      imgNode = new ZoomableImage(aBitmap);
    }
    else
    {
      imgNode = new ImageView2(aBitmap);
    }
    directView.addChild(imgNode);
    directView.requestLayout();
    return imgNode;
  }

  public static int nextRandomInt(int aBound)
  {
    // aBound must be positive, since nextInt throws IllegalArgumentException otherwise; the result
    // runs from 0 to aBound - 1.
    return random.nextInt(aBound);
  }
}

package app.graphics.util;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import app.layout.SizeHelper;

/**
 * Helper methods for rectangles and points.
 *
 * @see android.graphics.RectF
 */
public class RectUtils
{


  /**
   * Inflates the given rectangle by the specified extent
   * in every direction.
   */
  public static void inflate(RectF aRect, float extent)
  {
    aRect.top -= extent;
    aRect.left -= extent;
    aRect.right += extent;
    aRect.bottom += extent;
  }

  /**
   * A null bitmap leaves aRect untouched rather than clearing it.
   */
  public static void fitToBitmap(RectF aRect, Bitmap aBitmap, int width, int height)
  {
    if (null == aBitmap)
    {
      return;
    }
    int bw = aBitmap.getWidth();
    int bh = aBitmap.getHeight();

    fitCenter(aRect, bw, bh, width, height);

  }

  /**
   * Fits the rectangle to the bitmap within the given space and then moves it
   * by (offsetX, offsetY). If the bitmap is null, only the offset is applied.
   */
  public static void offsetFitToBitmap(RectF aRect, Bitmap bitmap, int offsetX, int offsetY, int width, int height)
  {
    fitToBitmap(aRect, bitmap, width, height);

    if (0 != offsetX)
    {
      aRect.left += offsetX;
      aRect.right += offsetX;

    }

    if (0 != offsetY)
    {
      aRect.top += offsetY;
      aRect.bottom += offsetY;
    }

  }

  /**
   * Calculates middle point of two given points.
   */
  public static PointF midpoint(PointF outPoint, PointF p1, PointF p2)
  {

    float x = (p1.x + p2.x) * 0.5f;
    float y = (p1.y + p2.y) * 0.5f;

    outPoint.x = x;
    outPoint.y = y;
    return outPoint;
  }


  /**
   * <p>Scales the source size to fit inside the given dimensions, keeping its
   * aspect ratio, and centers it within the available space.<p/>
   *
   * @param aRect     Current draw rectangle.
   * @param srcWidth  Source image width.
   * @param srcHeight Source image height.
   * @param width     Available space in X axis.
   * @param height    Available space in Y axis.
   */
  public static void fitCenter(RectF aRect, float srcWidth, float srcHeight, int width, int height)
  {
    if (srcWidth == 0 || srcHeight == 0) return;

    float scale;
    // Compares how far each axis overflows its space and scales by the tighter one. Source 200x100
    // into 100x100: 2.0 > 1.0, so scale is 0.5 and the result is 100x50.
    if ((srcWidth / (float) width) > (srcHeight / (float) height))
    {
      scale = (float) width / srcWidth;

    }
    else
    {
      scale = (float) height / srcHeight;

    }

    final float dx;
    final float dy;

    dx = srcWidth * scale;
    dy = srcHeight * scale;

    try
    {
      // Centering is symmetric: right and bottom mirror left and top, so the rectangle spans the
      // full space minus equal gaps. With the 100x50 result the rectangle is (0, 25, 100, 75) if
      // halfDifference halves the gap.
      aRect.left = SizeHelper.halfDifference(width, dx);
      aRect.right = width - aRect.left;

      aRect.top = SizeHelper.halfDifference(height, dy);
      aRect.bottom = height - aRect.top;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Sets rfRect to the smallest rectangle of the image's aspect ratio that covers the source area,
   * centered on it: a 200x100 image over a 100x100 area gives (-50, 0, 150, 100). Any zero size
   * leaves rfRect unchanged.
   */
  public static void cropCenter(RectF rfRect, float srcWidth, float srcHeight, float imageWidth,
                                float imageHeight)
  {
    if (srcWidth == 0 || srcHeight == 0 || imageWidth == 0 || imageHeight == 0)
    {
      return;
    }

    float resizedWidth = 0;
    float resizedHeight = 0;


    float imgViewRatio = imageWidth / imageHeight;
    float thumbnailRatio = srcWidth / srcHeight;

    if (thumbnailRatio > imgViewRatio)
    {
      resizedWidth = srcWidth;
      resizedHeight = imageHeight * srcWidth / imageWidth;
    }
    else
    {
      resizedHeight = srcHeight;
      resizedWidth = imgViewRatio * srcHeight;
    }

    final float left = (srcWidth - resizedWidth) * 0.5f;
    final float top = (srcHeight - resizedHeight) * 0.5f;

    rfRect.set(left, top, left + resizedWidth, top + resizedHeight);
  }


  /**
   * Exact float comparison, so rectangles that differ only by rounding are not equal.
   */
  public static boolean equalRects(RectF aR1, RectF aR2)
  {


    final boolean horzEdgesMatch = ((aR1.top == aR2.top) && (aR1.left == aR2.left));
    final boolean vertEdgesMatch = ((aR1.right == aR2.right) && (aR1.bottom == aR2.bottom));

    return horzEdgesMatch && vertEdgesMatch;

  }

  public static void shiftHorizontal(RectF aRect, float aValue)
  {
    aRect.left += aValue;
    aRect.right += aValue;
  }

  public static void shiftRect(RectF aRect, float aShiftH, float aShiftV)
  {
    RectUtils.shiftHorizontal(aRect, aShiftH);
    RectUtils.shiftVertical(aRect, aShiftV);
  }

  public static void shiftVertical(RectF aRect, float aValue)
  {
    aRect.top += aValue;
    aRect.bottom += aValue;
  }

  /**
   * Calculates distance between two points.
   */
  public static float distance(PointF aPointA, PointF aPointB)
  {
    final float dx = (aPointA.x - aPointB.x);
    final float dy = (aPointA.y - aPointB.y);
    return (float) Math.sqrt(dx * dx + dy * dy);
  }


}

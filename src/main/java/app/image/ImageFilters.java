/*
 * Static per-pixel filters over Android Bitmaps: each one reads the source with getPixel and
 * writes a new bitmap of the same size and config, so the input is never modified. posterize first
 * runs grayscale, then snaps each channel to a few evenly spaced levels through mapLevel, which
 * depends on the threshold and output tables that posterize builds. radialBlur averages a square
 * neighborhood that widens with distance from a chosen point, and mosaic averages fixed blocks.
 * binarize thresholds luma, and removeWhiteBackground zeroes alpha on near-white pixels. Apart
 * from removeWhiteBackground, every output is written with Color.rgb and so is fully opaque.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFilters {

    /**
     * 变为简笔画效果
     * @param bm
     * @param degree 有多少灰度级别
     * @return
     */
    public static Bitmap posterize(Bitmap bm, int degree) {
        Bitmap result;
        int r, g, b;
        int[] sr, sg;

        //首先获得此图像的灰阶图像
        bm = grayscale(bm);

        // 至少两个灰度级别
        if (degree < 2)
            degree = 2;

        sr = new int[(degree>1?degree:2)];
        sg = new int[(degree>1?degree:2)];
        //sr为各级别的上限阈值，sg为各级别对应的输出值
        int step1 = 255 / degree;
        // step1 spaces the thresholds and step2 spaces the outputs so that the last level reaches
        // 255; with degree 4, step1 is 63 and step2 is 85, giving thresholds 63, 126, 189, 252 and
        // outputs 0, 85, 170, 255.
        int step2 = 255 / (degree-1);

        sr[0] = sg[0] = 0;
        for (int i=0; i<degree; i++) {
            sr[i] =  step1 + i*step1;
            sg[i] = i*step2;
        }
        result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());//得到与原图像类型相同的图像
        for (int i=0; i<bm.getWidth(); i++) {
            for (int j=0; j<bm.getHeight(); j++) {
                int color;
                color = bm.getPixel(i, j);
                // The image is already gray, so all three channels land on the same level; passing
                // degree-1 stops mapLevel at the last table index, so with degree 4 a channel of
                // 100 maps to 85 and 255 maps to 255.
                r = mapLevel(sr, sg, Color.red(color), degree-1);
                g = mapLevel(sr, sg, Color.green(color), degree-1);
                b = mapLevel(sr, sg, Color.blue(color), degree-1);

                result.setPixel(i, j, Color.rgb(r, g, b));
            }
        }

        return result;
    }

    /**
     * 灰度变换
     * @param bm
     * @return
     */
    public static Bitmap grayscale(Bitmap bm) {
        Bitmap result;
        int c, r, g, b, gray;
        result = Bitmap.createBitmap(bm.getWidth(),  bm.getHeight(), bm.getConfig());
        for (int i = 0; i < bm.getWidth(); i++) {
            for (int j = 0; j < bm.getHeight(); j++) {
                c = bm.getPixel(i, j);

                r = Color.red(c);
                g = Color.green(c);
                b = Color.blue(c);
                // These are the BT.601 luma weights, so green counts most; pure red (255,0,0)
                // becomes gray 76.
                gray = (int) (0.299*r + 0.587*g + 0.114*b);
                result.setPixel(i, j, Color.rgb(gray, gray, gray));
            }
        }
        return result;
    }

    /**
     * 径向模糊：使相邻像素间平滑变化
     * @param bm：原图像
     * @param cx, cy: 中心点坐标
     * @return
     */
    public static Bitmap radialBlur(Bitmap bm, int cx, int cy) {
        Bitmap result;
        int radius, r, g, b;
        result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        for (int x=0; x<bm.getWidth(); x++) {
            for (int y=0; y<bm.getHeight(); y++) {
                // The radius grows by one pixel for every ten pixels of distance from (cx,cy), so
                // pixels near the center stay sharp while a pixel 25 away averages a 5x5 window;
                // work per pixel rises with that distance.
                radius = (int)(Math.sqrt((x-cx)*(x-cx) + (y-cy)*(y-cy))/10);
                int r_tempr, r_tempg, r_tempb, r_count;
                r_tempr = r_tempg = r_tempb = r_count = 0;
                for (int k=x-radius; k<=x+radius; k++) {
                    for (int m=y-radius; m<=y+radius; m++) {
                        // Neighbors outside the image are skipped rather than clamped, so windows
                        // near an edge average fewer pixels.
                        if (k<0 || k>=bm.getWidth() || m<0 || m>=bm.getHeight())
                            continue;
                        else {
                            int c;
                            c = bm.getPixel(k, m);
                            r_tempr += Color.red(c);
                            r_tempg += Color.green(c);
                            r_tempb += Color.blue(c);
                            r_count++;
                        }
                    }
                }
                // r_count is at least one, because (x,y) itself lies inside both its own window
                // and the image.
                r = r_tempr/r_count;
                g = r_tempg/r_count;
                b = r_tempb/r_count;
                int c;
                c = Color.rgb(r, g, b);
                result.setPixel(x, y, c);
            }
        }

        return result;
    }

    /**
     * 二值化处理
     * @param bm
     * @return
     */
    public static Bitmap binarize(Bitmap bm) {
        Bitmap result;
        int c, r, g, b, gray;

        result = Bitmap.createBitmap(bm.getWidth(),  bm.getHeight(), bm.getConfig());
        for (int i = 0; i < bm.getWidth(); i++) {
            for (int j = 0; j < bm.getHeight(); j++) {
                c = bm.getPixel(i, j);

                r = Color.red(c);
                g = Color.green(c);
                b = Color.blue(c);
                gray = (int) (0.299*r + 0.587*g + 0.114*b);
                // Only gray values above 128 turn white; exactly 128 becomes black.
                gray = gray > 128 ? 255 : 0;
                result.setPixel(i, j, Color.rgb(gray, gray, gray));
            }
        }
        return result;
    }

    // 将通道值映射到对应级别的输出值
    public static int mapLevel(int[] sr, int[] sg, int c, int n){
        int i=0;
        while (c>sr[i] && i<n)
            i++;
        return sg[i];
    }

    /**
     * 马赛克处理
     * @param bm
     * @param blockSize: 块的最短边宽
     * @return
     */
    public static Bitmap mosaic (Bitmap bm, int blockSize) {
        Bitmap result;
        result = Bitmap.createBitmap(bm.getWidth(),  bm.getHeight(), bm.getConfig());

        // blockSize must be positive; blocks tile the image from the top-left, and the right and
        // bottom blocks are cut short, so width 10 with blockSize 4 gives columns 0-3, 4-7 and
        // 8-9.
        for (int i=0; i <bm.getWidth(); i+=blockSize) {
            for (int j=0; j<bm.getHeight(); j+=blockSize) {
                int c;
                int r_sum, g_sum, b_sum, count;
                c = bm.getPixel(i, j);
                r_sum = g_sum = b_sum = count = 0;

                //同一块颜色的求和
                for (int m=i; m<i+blockSize && m<bm.getWidth(); m++) {
                    for (int n=j; n<j+blockSize && n<bm.getHeight(); n++) {
                        c = bm.getPixel(m, n);
                        r_sum += Color.red(c);
                        g_sum += Color.green(c);
                        b_sum += Color.blue(c);
                        count++;
                    }
                }
                // Each block contains at least its top-left pixel, so count is never zero; the
                // averaged color then fills the whole block in the loop below.
                r_sum = r_sum / count;
                g_sum = g_sum / count;
                b_sum = b_sum / count;
                c = Color.rgb(r_sum, g_sum, b_sum);

                //同一块颜色的设置
                for (int m=i; m<i+blockSize && m<bm.getWidth(); m++) {
                    for (int n=j; n<j+blockSize && n<bm.getHeight(); n++) {
                        result.setPixel(m, n, c);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 去除白背景
     * @param bm
     * @return
     */
    public static Bitmap removeWhiteBackground(Bitmap bm) {
        Bitmap result;
        result = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());

        for (int x = 0; x < bm.getWidth(); x++) {
            for (int y = 0; y < bm.getHeight(); y++) {
                int pixel = bm.getPixel(x, y);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                int alpha = Color.alpha(pixel);

                // 如果像素点接近白色，则将其透明度设置为0
                if (red > 200 && green > 200 && blue > 200) {
                    result.setPixel(x, y, Color.argb(0, red, green, blue));
                } else {
                    // Pixels that are not near-white keep their own alpha.
                    result.setPixel(x, y, Color.argb(alpha, red, green, blue));
                }
            }
        }
        return result;
    }
}

/*
 * Turns a DoodleArtInfo into a Bitmap and delivers it through LoadCallback. Entries whose
 * _image_type is not 60 go to ImageLoader. Type 60 entries are handled as SVG on a CPU background
 * task. That task reads a file from the cache folder "doodles" if one exists; otherwise it
 * downloads the bytes, runs them through XorCipher, checks their MD5 against the info's md5,
 * writes a .tmp file, renames it into place and rasterizes it with svgToBitmap. The result reaches
 * the callback in onSuccess, where a null result becomes a notifyFailure call.
 */
package app.doodle2;

import android.graphics.Bitmap;

import app.context.AppInfo;
import app.crypto.Md5Codec;
import app.gallery.util.ScreenSizes;
import app.log.Logger2;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.FileUtils;
import app.util.ViewUtils;
import app.util.XorCipher;

import app.image.ImageLoader;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

import java.io.ByteArrayInputStream;
import java.io.File;

import svg.SvgDocument;
import svg.SvgParser;

/**
 * 涂鸦画数据加载器
 * 支持传入View尺寸或使用统一的缓存尺寸
 */
public class DoodleArtLoader {

	// ========================================================================
	// 回调接口
	// ========================================================================

	public interface LoadCallback {
		void onLoaded(String md5, Bitmap bitmap);
	}

	// ========================================================================
	// 加载方法 - 支持指定尺寸
	// ========================================================================

	/**
	 * 加载涂鸦画（指定尺寸）
	 * 
	 * @param context      Activity
	 * @param info         涂鸦画信息
	 * @param width        输出宽度
	 * @param height       输出高度
	 * @param defaultColor SVG默认颜色
	 * @param callback     加载回调
	 */
	public static void loadDoodleArt(final MBaseActivity context, final DoodleArtInfo info, final int width, final int height,
			final int defaultColor, final LoadCallback callback) {
		// A null info is reported as a failure with an empty md5, since notifyFailure substitutes
		// "" when info is null.
		if (info == null) {
			notifyFailure(null, callback);
			return;
		}
		
		final String md5 = info._md5;


		// Only _image_type 60 takes the SVG path. Every other type is fetched through ImageLoader,
		// and the callback receives the bitmap ImageLoader reports, without looking at its success
		// flag.
		if(info._image_type != 60){ // svg == 60
			Logger2.logDebug("===================doodleArtInfo._image_type:"+md5);
			ImageLoader.loadImage(context, false, "https://203.0.113.10:9443/app/data/doodle/"+md5, new ImageLoader.ImageLoadCallback(){
				@Override
				public void onImageLoaded(boolean success, String url, Bitmap bitmap) {
					callback.onLoaded(md5, bitmap);
				}

			});
			return;
		}

		// On the SVG path a blank md5 returns here without calling the callback at all.
		if (DateTimeUtils.isBlank(md5))
			return;

		ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Bitmap>() {
			@Override
			public Bitmap compute() {

				// 1. 尝试从本地缓存加载
				File angelFile = getDoodleFile(md5);
				// A cache hit needs a non-empty file. Each hit also refreshes the file's
				// modification time before the bytes are rasterized at the requested size.
				if (angelFile.exists() && angelFile.length() > 0) {
					angelFile.setLastModified(System.currentTimeMillis());
					Bitmap bmp = svgToBitmap(FileUtils.readFileBytes(angelFile.getAbsolutePath()), width, height, defaultColor);
					Logger2.logDebug("loadDoodleArt from LOCAL CACHE ---- bitmap:" + bmp);
					return bmp;
				}

				// 2. 从网络下载
				String url = "https://203.0.113.10:9443/app/data/doodle/" + md5;
				byte[] data = UserHttpClient.fetchBytes(url);
				if (data == null || data.length == 0) {
					Logger2.logDebug("downloadHttps ---- data is NULL:" + md5);
					return null;
				}

				Logger2.logDebug("downloadHttps" + "--FROM NETWORKS--" + " data:" + data);

				// The MD5 is computed on the bytes after XorCipher, so both the key check and the
				// file written below use the decoded content.
				byte[] angelData = XorCipher.xor(data);
				String codeMd5 = Md5Codec.md5(angelData);

				if (codeMd5 == null) {
					Logger2.logDebug("loadDoodleArt ---- codeMd5 is NULL");
					return null;
				}

				// If the hash does not equal the requested md5, nothing is written to disk and the
				// load fails.
				if (!codeMd5.equals(md5)) {
					Logger2.logDebug("loadDoodleArt ---- md5:" + md5);
					Logger2.logDebug("loadDoodleArt -codeMd5:" + codeMd5);
					return null;
				}

				// 3. 保存临时文件
				File tempFile = getTempDoodleFile(codeMd5);
				FileUtils.writeFile(angelData, tempFile.getAbsolutePath());

				String writeCodeMd5 = Md5Codec.md5(FileUtils.readFileBytes(tempFile.getAbsolutePath()));
				if (!md5.equals(writeCodeMd5)) {
					Logger2.logDebug("loadDoodleArt ---- md5:" + md5);
					Logger2.logDebug("loadDoodleArt -writeMD5code:" + writeCodeMd5);
					tempFile.delete();
					return null;
				}

				// 4. 重命名为正式文件
				File angelFile2 = getDoodleFile(md5);
				// The rename is confirmed by rehashing the final file. On a mismatch both files
				// are deleted, so the next load downloads again.
				tempFile.renameTo(angelFile2);

				String targetCodeMd5 = Md5Codec.md5(FileUtils.readFileBytes(angelFile2.getAbsolutePath()));
				if (!md5.equals(targetCodeMd5)) {
					Logger2.logDebug("loadDoodleArt ---- md5:" + md5);
					Logger2.logDebug("loadDoodleArt -targetMD5code:" + targetCodeMd5);
					tempFile.delete();
					angelFile2.delete();
					return null;
				}

				// Rasterizes the decoded bytes already in memory rather than rereading the file.
				return svgToBitmap(angelData, width, height, defaultColor);
			}

			@Override
			public void onSuccess(Bitmap bitmap) {
				// Runs once compute finishes. A null from any step in compute, such as a failed
				// download, a hash mismatch or a parse error, is reported through notifyFailure
				// with this info's md5.
				super.onSuccess(bitmap);
				if (bitmap != null) {
					callback.onLoaded(md5, bitmap);
				} else {
					notifyFailure(info, callback);
				}
			}
		});
	}

	/**
	 * 加载涂鸦画（使用缓存尺寸）
	 * 
	 * @param info         涂鸦画信息
	 * @param defaultColor SVG默认颜色
	 * @param callback     加载回调
	 */
	public static void loadDoodleArtScaled(MBaseActivity context, final DoodleArtInfo info, final int defaultColor, final LoadCallback callback) {
		if (info == null) {
			notifyFailure(null, callback);
			return;
		}

		// The same cache side is used for width and height, so the bitmap is square.
		final int outWidth = ScreenSizes.getCacheSide();
		final int outHeight = outWidth;

		loadDoodleArt(context, info, outWidth, outHeight, defaultColor, callback);
	}


	/**
	 * Failures use the same callback method as success, with a null bitmap. A null callback is
	 * ignored.
	 */
	public static void notifyFailure(final DoodleArtInfo info, final LoadCallback callback) {
		if (callback == null)
			return;

		String md5 = info == null ? "" : info._md5;

		callback.onLoaded(md5, null);
	}


	// ========================================================================
	// 文件管理
	// ========================================================================

	public static File getDoodleDir() {
		// The folder is created on demand, so every file helper below can be called before
		// anything has been cached.
		File dir = new File(AppInfo.getApplication().getCacheDir(), "doodles");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static File getDoodleFile(String md5) {
		return new File(getDoodleDir(), md5);
	}

	/**
	 * The temp file sits in the same folder as the final file, so the rename in loadDoodleArt
	 * stays within one directory.
	 */
	public static File getTempDoodleFile(String md5) {
		return new File(getDoodleDir(), md5 + ".tmp");
	}

	// ========================================================================
	// SVG转换 - 支持指定尺寸
	// ========================================================================

	/**
	 * 将SVG数据转换为Bitmap
	 * 
	 */
	public static Bitmap svgToBitmap(byte[] svgData, int width, int height, int defaultColor) {
		// Any exception thrown while parsing or drawing yields null instead of propagating.
		try {

			SvgDocument svgDocument = SvgParser.fromInputStream(new ByteArrayInputStream(svgData)).createDocument();
			if (svgDocument == null) {
				Logger2.logDebug("svgDataToBitmap-drawable:::" + svgDocument);
				return null;
			}

			// 使用指定尺寸或默认尺寸
			if (width <= 0 || height <= 0) {
				width = ViewUtils.dpToPxInt(96f);
				height = ViewUtils.dpToPxInt(96f);
			}

			Bitmap bitmap = BitmapUtils.drawableToBitmap(svgDocument, width, height, defaultColor);
			Logger2.logDebug("svgDataToBitmap-bitmap:::" + bitmap);
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}

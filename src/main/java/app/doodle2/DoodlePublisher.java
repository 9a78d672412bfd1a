/*
 * Publishes a drawn bitmap. It encodes the bitmap to PNG, adds a thumbnail scaled to fit 480 when
 * type is nonzero, hashes the PNG with MD5 and posts all fields as JSON. The response is handed to
 * handlePublishResponse through the AppInfo handler. Three static fields remember the last
 * rejection message, its max count and a getTodayString value. While they are set and the user is
 * not a VIP, publishDoodleArt repeats the stored message instead of posting again for the same
 * string.
 */
package app.doodle2;

import android.graphics.Bitmap;

import app.context.AppInfo;
import app.crypto.Md5Codec;
import app.crypto.ResponseParser;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;

import app.json.JsonMap;

import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import app.ui.event.EventDispatcher;

/**
 * 涂鸦画发布器
 *
 * 主要功能：
 * 1. 将Bitmap压缩为PNG数据
 * 2. 生成缩略图
 * 3. 计算MD5
 * 4. 发送给服务器
 */
public class DoodlePublisher {

	public DoodlePublisher() {
	}

	// ========================================================================
	// 主要方法
	// ========================================================================

	public static String lastErrorMsg;
	/**
	 * Taken from no_vip_user_max_count in the last response that carried an error message. It must
	 * be above 0 for the local check in publishDoodleArt to apply.
	 */
	public static int noVipMaxCount;
	/**
	 * Holds the DateTimeUtils.getTodayString() value from the moment of that rejection, not a user
	 * id.
	 */
	public static String lastUserId;

	/**
	 * 发布涂鸦画
	 *
	 * @param mActivity 上下文
	 * @param type        涂鸦画类型
	 * @param bitmap      位图数据
	 */
	public static void publishDoodleArt(final MBaseActivity mActivity, final int type, int pixelId, int color, Bitmap bitmap) {

		// All three stored fields must be set and the count must be positive for a non-VIP user.
		// When the stored string matches the current one, the old message is shown and no request
		// is sent; otherwise the publish goes ahead.
		if(noVipMaxCount > 0 && lastErrorMsg != null && lastUserId != null && !User.getInstance().isVipLoggedIn()){

			String nowUserId = DateTimeUtils.getTodayString();

			if(lastUserId.equals(nowUserId)){
				mActivity.showToastText(lastErrorMsg);
				Logger2.logDebug("=============publishDoodleArt LOCAL SHOW===================");
				return;
			}
		}

		// 1. 参数校验
		if (bitmap == null) {
			mActivity.showToastResId(R.string.m_upload_doodle_data_fail);
			return;
		}

		byte[] pngData = BitmapUtils.toPngBytes(bitmap);

		byte[] thumbData = null;

		// A thumbnail is made only for a nonzero type. Type 0 sends null for _thumb_data.
		if (type != 0) {
			Bitmap thumbBitmap = BitmapUtils.scaleDownToFit(bitmap, 480f);
			thumbData = BitmapUtils.toPngBytes(thumbBitmap);
		}

		if (pngData == null || pngData.length == 0) {
			mActivity.showToastResId(R.string.m_upload_doodle_data_fail);
			return;
		}

		if (type != 0) {
			if (thumbData == null || thumbData.length == 0) {
				mActivity.showToastResId(R.string.m_upload_doodle_data_fail);
				return;
			}
		}

		// The hash covers the full-size PNG bytes and is sent as _md5 alongside them.
		String md5 = Md5Codec.md5(pngData);


		if (md5 == null) {
			mActivity.showToastResId(R.string.m_upload_doodle_data_fail);
			return;
		}

		// 图片类型 20
		postDoodleArt(mActivity, type, 20,  pixelId, color,  bitmap, pngData, thumbData, md5);
	}



	/**
	 * Width and height come from the bitmap itself. postJson returns the response directly, so
	 * this method waits for the request to finish before handing the response to the handler.
	 */
	public static void postDoodleArt(final MBaseActivity mActivity, final int type, int image_type, int pixelId, int color, Bitmap bitmap, byte[] pngData, byte[] thumbData, String md5) {
		JsonMap request = new JsonMap();
		request.put("_width", bitmap.getWidth());
		request.put("_height", bitmap.getHeight());
		request.put("_md5", md5);
		request.put("_data", pngData);
		request.put("_color", color);
		request.put("_thumb_data", thumbData);
		request.put("_pixel_id", pixelId);
		request.put("_type", type);
		request.put("_image_type", image_type);

		final String url = "https://203.0.113.10:9443/app/user/publish/art";

		JsonMap response = UserHttpClient.postJson(request, url);

		// Posting to the AppInfo handler means the toasts and activity event in
		// handlePublishResponse run on that handler's thread.
		AppInfo.getHandler().post(() -> {
			onPublishResponse(mActivity, response);
		});

	}

	/**
	 * 发布响应回调
	 *
	 * @param response 响应数据
	 */
	public static void onPublishResponse(MBaseActivity mActivity, JsonMap response) {
		handlePublishResponse(mActivity, response);
	}

	// ========================================================================
	// 内部方法
	// ========================================================================

	/**
	 * 处理发布响应
	 *
	 * @param response 服务器响应
	 */
	public static void handlePublishResponse(MBaseActivity mActivity, JsonMap response) {

		// On success it dispatches event 34, shows the success toast and calls the activity's
		// onEvent(1, null).
		if (ResponseParser.isSuccess(response)) {
			// 发布成功
			EventDispatcher.send(34);


			mActivity.showToastResId(R.string.m_upload_doodle_art_success);

			mActivity.onEvent(1, null);
			return;
		}

		// A failed response with a non-blank error_msg saves the message, the max count (0 if
		// missing) and the day string, then shows the message. With a count of 0, the local check
		// in publishDoodleArt will not fire.
		if (response != null) {
			// 查询无VIP用户最大上传数
			int max_count = response.getInt("no_vip_user_max_count", 0);

			Logger2.logDebug("===no_vip_user_max_count===:" + max_count);

			String errorMsg = response.getString("error_msg");
			if (!DateTimeUtils.isBlank(errorMsg)) {

				lastErrorMsg = errorMsg;
				lastUserId = DateTimeUtils.getTodayString();

				noVipMaxCount = max_count;

				// 弹出提示
				mActivity.showToastText(errorMsg);

				return;
			}
		}

		// 处理错误
		if (MBaseActivity.handleResponse(mActivity, response)) {
			// 已处理
			return;
		}

		// Shown only when MBaseActivity.handleResponse did not handle the failure.
		mActivity.showToastResId(R.string.m_error_code_server_status);
	}
}

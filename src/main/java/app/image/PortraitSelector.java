/*
 * Drives a change of the user's portrait. A click either shows a tutorial view or opens an image
 * picker; the picked image goes to a square crop, and the cropped file is size-checked, re-encoded
 * as JPEG and uploaded. Results come back through handleActivityResult, which must receive both
 * the picker's request code 101 and the crop library's request code for the chain to continue. The
 * upload posts the bytes in a JsonMap through a ThreadUtils task; on a valid reply it saves the
 * returned account info, and a toast reports the outcome.
 */
package app.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.crypto.ResponseParser;
import app.net.User;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.tutorial.LogoTutorialController;
import app.util.BitmapUtils;
import app.util.KeyboardUtils;
import app.util.StreamUtils;
import app.util.ViewUtils;

import app.json.JsonMap;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.telnelor.engine.render.RenderEngineView;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.AccountUserInfo;

public class PortraitSelector {

    /**
     * Asks the crop library for a fixed-aspect crop resized exactly to 216x216; if starting it
     * throws, the trace is printed and the user sees nothing.
     */
    public static void startCrop(MBaseActivity activity, Uri uri) {
        CropImage.ActivityBuilder builder;
        builder = CropImage.activity(uri);
        try {
            builder.setRequestedSize(216, 216,
                    CropImageView.RequestSizeOptions.RESIZE_EXACT)
                    .setFixAspectRatio(true)
                    .start(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void handleActivityResult(MBaseActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
        String tips;
        // doing marks a flow that has not yet reached its own outcome. In the picker case, true
        // means a crop was started; in the crop case, true means neither the size toast nor an
        // upload happened, which leads to the generic failure toast.
        boolean doing = true;
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    Log.d(PortraitSelector.class.getSimpleName(), "uri:" + uri);
                    if (uri != null) {
                        // 开始裁剪
                        startCrop(activity, uri);
                    } else {
                        doing = false;
                    }
                } else {
                    doing = false;
                }
                // A started crop needs no logging; a cancel, a missing intent or a missing uri
                // falls through to log the intent, which may be null.
                if (doing) {
                    break;
                }
                tips = "data - uri:"+data;
                Log.d(PortraitSelector.class.getSimpleName(), tips);
               break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before the result code is checked so that the error
                // branch below can take its exception.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    byte[] byteData;

                    Uri resultUri = result.getUri();
                    Log.d(PortraitSelector.class.getSimpleName(), "resultUri:" + resultUri);
                    byteData = StreamUtils.readUriBytes(activity, resultUri);
                    // The limit is 1,048,576 bytes; a 1,048,577-byte file is dropped with only the
                    // size toast, because doing is cleared.
                    long max = 1024*1024;
                    try {
                        if (byteData != null && byteData.length > max) {
                            byteData = null;
                            doing = false;
                            activity.showShortToast(R.string.m_tip_crop_size_fail);
                        }

                        if (byteData != null) {
                            Log.d(PortraitSelector.class.getSimpleName(), "byteData:" + byteData.length);
                            // Upload starts only when the bytes decode to a bitmap; otherwise
                            // doing stays true and the generic failure toast follows.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
                            byte[] compressData;
                            compressData = BitmapUtils.toJpegBytes(bitmap);
                            if (bitmap != null) {
                                Log.d(PortraitSelector.class.getSimpleName(), "bitmap:" + bitmap.getWidth() + ", " + bitmap.getHeight());
                                doing = false;
                                uploadPortrait(activity, compressData);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Also reached when reading the uri gave null or an exception was caught
                    // above.
                    if (doing) {
                        activity.showShortToast(R.string.m_tip_crop_fail);
                    }
                    break;
                }
                // Other result codes, such as a cancelled crop, end without any message.
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    tips = "error - null:";
                    if (error != null) {
                        tips = "error:" + error.getMessage();
                    }
                    Log.d(PortraitSelector.class.getSimpleName(), tips);
                }
                break;
            default:
                break;
        }
    }

    public static void pickImage(MBaseActivity activity) {
        KeyboardUtils.openImagePicker(activity, 101);
    }

    /**
     * Does nothing for a logged-out user. A user missing either logo name or logo url, or a screen
     * without the portrait view, goes straight to the picker; otherwise the view is made visible
     * and the tutorial controller takes over.
     */
    public static void onPortraitClick(MBaseActivity activity) {
        if (!User.getInstance().isLoggedIn()) {
            return;
        }
        final User user = User.getInstance();
        if (TextUtils.isEmpty(user.logoName)
                || TextUtils.isEmpty(user.logoUrl)
        ) {
            pickImage(activity);
            return;
        }
        RenderEngineView view = activity.findViewById(R.id.m_choose_portrait);
        if (view == null) {
            pickImage(activity);
            return;
        }

        ViewUtils.setVisible(view, true);
        final LogoTutorialController controller = new LogoTutorialController(activity,view);
        controller.showTutorial();
    }

    public static void uploadPortrait(final MBaseActivity activity, final byte[] data) {
        // Null or empty data returns before onSetup, so setup runs only when a request is actually
        // sent.
        if (data == null || data.length == 0) {
            return;
        }
        Log.d(PortraitSelector.class.getSimpleName(), "uploadPortrait::::" + data.length);
        activity.onSetup();
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>()
        {
            @Override
            public JsonMap compute()
            {
                // The request carries the raw JPEG bytes and their length under fixed keys.
                JsonMap info = new JsonMap();
                info.put("_logo_data", data);
                info.put("_logo_data_length", data.length);
                return UserHttpClient.postJson(info, "https://203.0.113.10:9443/app/user/customlogo");
            }

            @Override
            public void onSuccess(JsonMap jsonMap)
            {
                activity.onInitUi();
                AccountUserInfo userInfo = null;
                int tipId;
                // A true result from handleResponseOf leads to the failure toast; a false one lets
                // the reply data be parsed as AccountUserInfo, which must also pass isValidUser
                // before it is saved.
                boolean done = !activity.handleResponseOf(jsonMap);
                if (done) {
                    userInfo = ResponseParser.getDataAs(jsonMap, AccountUserInfo.class);
                    done = AccountUserInfo.isValidUser(userInfo);
                }
                if (done) {
                    activity.saveUserInfoOf(userInfo);
                    tipId = R.string.m_tip_crop_portrait_success;
                } else {
                    tipId = R.string.m_tip_crop_fail;
                }
                // The success path and both failure paths each end in exactly one toast.
                activity.showShortToast(tipId);
            }
        });
    }

}

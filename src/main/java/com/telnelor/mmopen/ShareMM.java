/*
 * WeChat implementation of EShare for text and images. The public methods choose the chat
 * (session) or timeline scene and pass it on to shareText or internalShareImage. Both create the
 * API once through init, build a WXMediaMessage and send it. Image sharing also checks that the
 * app is installed and shows a toast if the send fails.
 */
package com.telnelor.mmopen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.SendReqCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.telnelor.login.EShare;

import wechat.WxConfig;

import java.io.ByteArrayOutputStream;

public class ShareMM implements EShare
{

    /**
     * Guards init, so the API is created from the first activity passed in and reused afterwards.
     */
    public boolean init = false;
    public static final String TAG = "ShareMM";
    public Activity activity;
    private IWXAPI api;

    /**
     * Prefixes the current time in milliseconds with the type, for example "img" plus the millis;
     * a null type gives the millis alone.
     */
    private String buildTransaction(final String type)
    {
        return (type == null) ? String.valueOf(System
                .currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public void init(Activity activity1)
    {
        if (init)
        {
            return;
        }
        init = true;

        api = WXAPIFactory.createWXAPI(activity1, WxConfig.appId, false);
    }

    @Override
    public void shareText(Activity activity, String text)
    {
        shareText(activity, text, SendMessageToWX.Req.WXSceneSession);
    }

    @Override
    public void shareImage(Activity activity, @Nullable String userOpenId, Bitmap image, Bitmap thumb, @Nullable Object imageInfo)
    {
        internalShareImage(activity, image, thumb, SendMessageToWX.Req.WXSceneSession, userOpenId, imageInfo);
    }

    @Override
    public void shareTextTimeline(Activity activity, String text)
    {
        shareText(activity, text, SendMessageToWX.Req.WXSceneTimeline);

    }

    @Override
    public void shareImageTimeline(Activity activity, @Nullable String userOpenId, Bitmap image, Bitmap thumb, @Nullable Object imageInfo)
    {
        internalShareImage(activity, image, thumb, SendMessageToWX.Req.WXSceneTimeline, userOpenId, imageInfo);
    }

    /**
     * The same text is used as both the text object and the message description.
     */
    public void shareText(Activity activity, String text, int scene)
    {
        init(activity);
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle)
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle)
        {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        // A failure to close the stream is only logged, and the bytes already collected are still
        // returned.
        try
        {
            output.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public void internalShareImage(Activity context, Bitmap image, Bitmap thumb, int position, String userOpenId, Object imageInfo)
    {

        init(context);
        // When the app is not installed, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled())
        {
            Toast.makeText(context, context.getString(R.string.mmopen_weixin_noinstalled), Toast.LENGTH_SHORT).show();
            return;
        }

        activity = context;
        WXImageObject imgObj = new WXImageObject(image);
        // Only a String imageInfo is used, as a file path; any other type is ignored.
        if (imageInfo instanceof String)
        {
            // 文件地址
            imgObj.imagePath = (String) imageInfo;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        msg.thumbData = bmpToByteArray(thumb, false);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = position;
        // The target user is set only when a non-empty open id is given.
        if (!TextUtils.isEmpty(userOpenId)){
            req.userOpenId = userOpenId;
        }
        // The callback only shows a failure toast; a successful send is just logged.
        api.sendReq(req, new SendReqCallback()
        {
            @Override
            public void onSendFinish(boolean success)
            {
                Log.d(TAG, "onSendFinish=====" + success);
                if (!success)
                {
                    if (context != null)
                    {
                        Toast.makeText(context, context.getString(R.string.mmopen_weixin_share_fail), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}

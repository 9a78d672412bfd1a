/*
 * GETs a WeChat OAuth address off the main thread and hands the body to a handler as message
 * `what`, under "result". A failed request hands on {"errmsg": reason}, which the handler reports.
 */
package wechat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.net2.HttpJsonUtil;
import app.task.ThreadUtils;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

public class WxHttpRequest {
    public static void request(final Handler handler, final String url, final int what) {
        ThreadUtils.executeIo(new Runnable() {
            @Override
            public void run() {
                String result;
                try (Response response = HttpJsonUtil.client.newCall(new Request.Builder().url(url).get().build()).execute()) {
                    result = response.body().string();
                } catch (Exception e) {
                    JSONObject error = new JSONObject();
                    error.put("errmsg", String.valueOf(e.getMessage()));
                    result = error.toJSONString();
                }
                Message msg = handler.obtainMessage(what);
                Bundle data = new Bundle();
                data.putString("result", result);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}

/*
 * Posts a string body to a URL with a blocking call on one shared OkHttp client and returns the
 * response text. Each request is first built by RequestSigner.sign, and then the URL and body are
 * set.
 */
package app.net;

import android.util.Log;

import app.context.AppInfo;

import app.net2.HttpJsonUtil;

import app.common.RequestSigner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {

    public static OkHttpClient client = HttpJsonUtil.buildClient();

    static {
        new JSONObject();
    }

    /**
     * Blocks the calling thread. It returns null for a null url, while AppInfo.debug is set, or
     * when the call throws. Once a response has been received, it is closed in every case.
     */
    public static String postText(String url, String data) {
        Response response = null;
        if (url == null) {
            return null;
        }
        if (AppInfo.debug) {
            return null;
        }
        Log.i("UserHttps", "postHttps-url:" + url);
        Log.i("UserHttps", "postHttps-data:" + data);
        RequestBody postBody = RequestBody.create(
                MediaType.parse("text/x-markdown; charset=utf-8"),
                data
        );
        Request request = RequestSigner.sign(new Request.Builder()).url(url).post(postBody).build();
        try {
            response = client.newCall(request).execute();
            String str = response.body().string();
            Log.i("UserHttps", "postHttps-response:" + str);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return null;
    }
}

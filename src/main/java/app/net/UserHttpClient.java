/*
 * Sends blocking requests through one shared OkHttp client. fetchBytes is a plain GET for raw
 * bytes. The JSON POSTs pass their answers through ResponseParser.parseResponse. postJson adds app
 * and device fields, plus the user id and token when logged in, while postJsonPlain sends the map
 * as given. fetchBytes, postJson and postJsonPlain return null instead of throwing, and do nothing
 * while AppInfo.debug is set.
 */
package app.net;

import android.os.Build;
import android.util.Log;

import app.context.AppInfo;

import app.crypto.ResponseParser;

import app.net2.HttpJsonUtil;

import app.json.JsonMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UserHttpClient {

    public static OkHttpClient client = HttpJsonUtil.buildClient();

    /**
     * A GET with no extra headers. A null url, debug mode or any failure gives null, and a
     * received response is always closed.
     */
    public static byte[] fetchBytes(String url) {
        if (url == null) {
            return null;
        }
        if (AppInfo.debug) {
            return null;
        }
        Log.i("UserHttps", "postHttps-url:" + url);
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            byte[] bytes = response.body().bytes();
            Log.i("UserHttps", "postHttps-response:" + bytes);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    public static int getErrorCode(JsonMap obj) {
        return ResponseParser.getErrorCode(obj);
    }

    /**
     * Writes its fields into the caller's map, so the map keeps them after the call. Error is
     * caught as well as Exception, so a thrown Error from the call or from parsing also ends in
     * null.
     */
    public static JsonMap postJson(JsonMap data, String url) {
        if (AppInfo.debug) {
            return null;
        }
        if (data == null) {
            return null;
        }
        Response response = null;
        try {
            data.put("_uuid", AppInfo.uuid);
            data.put("_app_id", AppInfo.sdkLevel);
            data.put("_version_code", AppInfo.versionCode);
            data.put("_channel", AppInfo.channelName);
            if (UserManager.isLoggedIn()) {
                data.put("_uid", UserManager.user.userId);
                data.put("_token", UserManager.user.userToken);
            }
            data.put("_os_brand", Build.BRAND);
            data.put("_os_api", Build.VERSION.SDK_INT);

            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, data.toString());
            Request.Builder builder = new Request.Builder();
            builder.addHeader("content-type", "application/json;charset=utf-8");
            Request request = builder.url(url).post(requestBody).build();
            response = client.newCall(request).execute();
            String str = response.body().string();
            return ResponseParser.parseResponse(str);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return null;
    }

    public static JsonMap postJsonPlain(JsonMap data, String url) {
        if (AppInfo.debug) {
            return null;
        }
        if (data == null) {
            return null;
        }
        Response response = null;
        try {
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, data.toString());
            Request.Builder builder = new Request.Builder();
            builder.addHeader("content-type", "application/json;charset=utf-8");
            Request request = builder.url(url).post(requestBody).build();
            response = client.newCall(request).execute();
            String str = response.body().string();
            return ResponseParser.parseResponse(str);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return null;
    }

    /**
     * postJson with the fields given as name, value pairs; the whole answer comes back as a
     * JSONObject (null on failure), for the callers that read it with org.json.
     */
    public static JSONObject postForJson(String url, Object... fields) {
        JsonMap data = new JsonMap();
        // fields must alternate String names and values with an even count. An odd count reaches
        // past the end of the array, and a non-String name fails the cast. The answer is
        // serialized and parsed again to yield a JSONObject.
        for (int i = 0; i < fields.length; i += 2) {
            data.put((String) fields[i], fields[i + 1]);
        }
        JsonMap answer = postJson(data, url);
        return answer == null ? null : HttpJsonUtil.parseJson(answer.toString());
    }

    /**
     * True only when getErrorCode gives 10000. isResultOk instead leaves the check to
     * ResponseParser.isSuccess.
     */
    public static boolean isSuccess(JsonMap obj) {
        return getErrorCode(obj) == 10000;
    }

    public static boolean isResultOk(JsonMap resp) {
        return ResponseParser.isSuccess(resp);
    }
}

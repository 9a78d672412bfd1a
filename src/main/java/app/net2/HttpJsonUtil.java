package app.net2;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class HttpJsonUtil {
    /**
     * Shared client built once at class load, so every caller reuses the same connection pool and
     * timeouts.
     */
    public static OkHttpClient client = buildClient();

    public static OkHttpClient buildClient() {
        return (new okhttp3.OkHttpClient.Builder())
                .connectTimeout(25L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }

    /**
     * Returns null both for null input and for text that is not a valid JSON object; callers must
     * check.
     */
    public static JSONObject parseJson(String s) {
        if (s == null) {
            return null;
        }

        try {
            return new JSONObject(s);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

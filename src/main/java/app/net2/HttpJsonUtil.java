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

    /** The back end's address (such as http://127.0.0.1:40123) for both hosts; null keeps https://203.0.113.x:9443. */
    public static String baseUrl;

    public static OkHttpClient buildClient() {
        return (new okhttp3.OkHttpClient.Builder())
                .connectTimeout(25L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(resolve(chain.request().url().toString())).build()))
                .build();
    }

    /** The address to call for one of the code's back-end addresses: moved to baseUrl when that is set. */
    public static String resolve(String address) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(address), base = baseUrl == null ? null : okhttp3.HttpUrl.get(baseUrl);
        return base == null || !url.host().startsWith("203.0.113.") ? address
                : url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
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

/*
 * Signs an app request: a timestamp and nonce, and their signature (crypto.SignUtil), as headers.
 */
package app.common;

import app.util.StringUtils;

import crypto.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

public class RequestSigner {
    public static Request.Builder sign(Request.Builder builder) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("nonce", StringUtils.randomAlphaNumericFull(16));
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addHeader(e.getKey(), e.getValue());
        }
        return builder.addHeader("sign", SignUtil.signParams(params));
    }
}

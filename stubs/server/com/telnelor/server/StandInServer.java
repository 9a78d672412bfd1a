/*
 * Stand-in for the app's own back end (https://203.0.113.10:9443 and https://203.0.113.1:9443):
 * plain HTTP on 127.0.0.1, state in memory. Every POST takes the JSON body that UserHttpClient
 * sends and answers {"result":1,"err_code":10000,"data":...} or {"result":0,"err_code":code}, the
 * shape ResponseParser reads. Accounts, Games and Doodles hold the state and compute the answers.
 */
package com.telnelor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

public class StandInServer {
    /** An error answer; err_code values are the ones MBaseActivity.showErrorTip knows. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    public final Accounts accounts = new Accounts(this);
    public final Games games = new Games(this);
    public final Doodles doodles = new Doodles(this);
    /** Stored files served by GET: /static/datalogo/<name> (logos), /app/data/doodle/<md5> (arts). */
    public final Map<String, byte[]> files = new HashMap<>();

    private final Map<String, BiFunction<JSONObject, String, Object>> routes = new HashMap<>();
    private HttpServer http;

    public StandInServer() {
        accounts.register(routes);
        games.register(routes);
        doodles.register(routes);
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** For example http://127.0.0.1:40123; it stands where the app names https://203.0.113.x:9443. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                send(ex, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject req = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
            BiFunction<JSONObject, String, Object> route = routes.get(path);
            String tail = null;
            if (route == null && path.startsWith("/app/user/gamepath/query/")) {
                route = routes.get("/app/user/gamepath/query/");
                tail = path.substring("/app/user/gamepath/query/".length());
            }
            if (route == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            JSONObject answer;
            synchronized (this) {
                answer = answer(route, req, tail);
            }
            byte[] out = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                    .getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=utf-8", out);
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(BiFunction<JSONObject, String, Object> route, JSONObject req, String tail) {
        JSONObject answer = new JSONObject();
        try {
            Object data = route.apply(req, tail);
            answer.put("result", 1);
            answer.put("err_code", 10000);
            if (data instanceof JSONObject && ((JSONObject) data).containsKey("_top")) {
                // fields the caller reads beside "data" (timestamp, update_version, _status)
                answer.putAll(((JSONObject) data).getJSONObject("_top"));
            } else if (data != null) {
                answer.put("data", data);
            }
        } catch (Fail f) {
            answer.put("result", 0);
            answer.put("err_code", f.code);
        }
        return answer;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---- helpers shared by the parts ----

    /** Wraps fields that go at the top level of the answer instead of under "data". */
    static JSONObject top(JSONObject fields) {
        JSONObject o = new JSONObject();
        o.put("_top", fields);
        return o;
    }

    /** A byte[] field as the app's JSON writes it: a base64 string or an array of numbers. */
    static byte[] bytes(JSONObject req, String key) {
        Object v = req.get(key);
        if (v instanceof String) {
            return Base64.getDecoder().decode((String) v);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            byte[] b = new byte[a.size()];
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) a.getIntValue(i);
            }
            return b;
        }
        return null;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The slice that page_index (an offset) and page_size ask for. */
    static <T> JSONArray page(JSONObject req, List<T> all) {
        int from = Math.max(0, req.getIntValue("page_index"));
        int size = req.containsKey("page_size") ? req.getIntValue("page_size") : 16;
        JSONArray out = new JSONArray();
        for (int i = from; i < all.size() && i < from + size; i++) {
            out.add(all.get(i));
        }
        return out;
    }
}

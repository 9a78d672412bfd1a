/*
 * Builds small JSON objects whose only field "result" carries a status code: 1 for success, 0 for
 * fail, 2 for error and 10 for pending. Three of them are cached as strings in static fields when
 * the class is initialised, and isSuccessJson tests a received object for code 1. Each builder
 * prints any exception and returns null.
 */
package app.crypto;

import org.json.JSONObject;

public class JsonResults {
    public static final String successJson = successResult().toString();
    public static final String failJson = failResult();
    public static final String errorJson = errorResult();

    static {
        // The bytes are discarded. The block only runs each conversion once during class
        // initialisation, including the pending result, which has no cached field.
        successJson.getBytes();
        failJson.getBytes();
        errorJson.getBytes();
        pendingResult().toString().getBytes();
    }
    public static JSONObject pendingResult() {

        try {
            JSONObject json = new JSONObject();
            json.put("result", 10);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null, a missing "result" key (optInt defaults to 0) or any value other than 1 gives false.
     */
    public static boolean isSuccessJson(JSONObject jsonObj) {
        if (jsonObj == null) {
            return false;
        }
        try {
            return jsonObj.optInt("result", 0) == 1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static JSONObject successResult() {

        try {
            JSONObject json = new JSONObject();
            json.put("result", 1);
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final static String failResult() {

        try {
            JSONObject json = new JSONObject();
            json.put("result", 0);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public final static String errorResult() {

        try {
            JSONObject json = new JSONObject();
            json.put("result", 2);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

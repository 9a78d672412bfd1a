package app.json;

import com.alibaba.fastjson.JSONObject;

/** A JSON object: fastjson's JSONObject with the getters the app calls. */
public class JsonMap extends JSONObject {

    public JsonMap() {
    }

    public JsonMap(java.util.Map<String, Object> map) {
        super(map);
    }

    /** The value of key as an int, or defaultValue when it is missing or not a number. */
    public int getInt(String key, int defaultValue) {
        try {
            Integer value = getInteger(key);
            return value == null ? defaultValue : value;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}

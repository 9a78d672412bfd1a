package app.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** JSON text to maps and beans and back, handed on to fastjson. */
public class JsonParser {

    /** Parses a JSON object; null for null or blank text. */
    public static JsonMap parse(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new JsonMap(object.getInnerMap());
    }

    public static <T> T parseObject(String text, TypeToken<T> type) {
        return JSON.parseObject(text, type.getType());
    }

    public static <T> T fromJson(String text, TypeToken<T> type) {
        return parseObject(text, type);
    }

    public static <T> T parseAs(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /** A bean as a JsonMap (or a list or plain value as fastjson gives it). */
    public static Object toJsonMap(Object value) {
        Object json = JSON.toJSON(value);
        return json instanceof JSONObject ? new JsonMap(((JSONObject) json).getInnerMap()) : json;
    }
}

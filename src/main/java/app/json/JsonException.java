package app.json;

import com.alibaba.fastjson.JSONException;

/** A JSON read or write error (unchecked), as fastjson's JSONException. */
public class JsonException extends JSONException {

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}

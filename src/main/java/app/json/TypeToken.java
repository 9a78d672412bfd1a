package app.json;

import com.alibaba.fastjson.TypeReference;

/** The generic type of a JSON value: subclass it anonymously, as fastjson's TypeReference. */
public class TypeToken<T> extends TypeReference<T> {

    protected TypeToken() {
    }
}

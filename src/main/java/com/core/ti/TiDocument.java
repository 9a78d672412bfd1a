/*
 * A question as a ti document holds it, and its JSON form for the stores.
 */
package com.core.ti;

import com.quiz.model.ChoiceQuestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TiDocument extends ChoiceQuestion {

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type).put("title", title).put("content", content).put("answer", answer);
        json.put("options", new JSONArray(options));
        return json;
    }

    public static <T extends TiDocument> T fromJson(JSONObject json, T doc) {
        doc.type = json.optInt("type");
        doc.title = json.optString("title");
        doc.content = json.optString("content");
        doc.answer = json.optString("answer");
        JSONArray options = json.optJSONArray("options");
        doc.options = new String[options == null ? 0 : options.length()];
        for (int i = 0; i < doc.options.length; i++) {
            doc.options[i] = options.optString(i);
        }
        return doc;
    }
}

/*
 * Builds one JSON event from the call arguments plus static app settings and hands it to
 * reportListener. appId, channel and userId are read on each call, so they must be set before
 * events are reported.
 */
package app.crypto;

import org.json.JSONObject;

public class StatReporter {
	public static ReportListener reportListener;
    public static int userId;
    public static String channel = "qq";
    public static String appId = "";

    /**
     * A null action is ignored, and without a listener the JSON is built and dropped. b is passed
     * through as the listener's second argument, the third is always true, and the listener's
     * result is ignored.
     */
    public static void reportEvent(String action, String event, boolean b, int count) {
        if (action == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("aid", appId);
            json.put("action", action);
            json.put("event", event);
            json.put("count", count);
            json.put("channel", channel);
            json.put("user_id", userId);
            json.put("time", System.currentTimeMillis());
            if (reportListener != null) {
                reportListener.onReport(json, b, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

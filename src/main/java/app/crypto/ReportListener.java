/*
 * Callback that receives the event JSON objects StatReporter builds, with two flags.
 */
package app.crypto;

import org.json.JSONObject;

public interface ReportListener {
    public boolean onReport(JSONObject json, boolean b, boolean flag);
}

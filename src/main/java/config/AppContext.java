/*
 * The QQ Connect app id (the project's placeholder), for the QQ client and its saved session.
 */
package config;

public class AppContext {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static String get() {
        return QQ_APP_ID;
    }
}

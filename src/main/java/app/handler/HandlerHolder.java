/*
 * Keeps one Handler and one IntCallback in static fields for process-wide use; init stores only
 * the Handler and ignores its context and resources, and setCallback replaces any earlier
 * callback.
 */
package app.handler;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;

/**
 * 全局工具类，持有全局的handler对象，并可设置一个回调接口
 */
public class HandlerHolder {

    public static Handler handler;

    public interface IntCallback {
        void onProgress(int i);
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void init(Application context, Resources resources, final Handler dst) {
        handler = dst;
    }

    public static IntCallback callback;

    public static void setCallback(IntCallback callback2) {

        callback = callback2;
    }


}

/*
 * Keeps one process-wide list of listeners and delivers each event to them synchronously in
 * registration order. send and sendNow dispatch on the calling thread; the post variants hop to
 * the main thread through mainHandler when called from another thread and dispatch at once when
 * already on it.
 */
package app.ui.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * 事件调度器
 */
public class EventDispatcher {
    public static ArrayList<LifecycleListener> listeners = new ArrayList<>();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void dispatch(int what, Object object) {
        for (LifecycleListener listener : listeners) {
            listener.onEvent(what, object);
        }
    }

    public static void sendNow(int event) {
        dispatch(event, null);
    }

    public static void send(int event) {
        dispatch(event, null);
    }

    public static void postSend(int event) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> {
                sendNow(event);
            });
        } else {
            dispatch(event, null);
        }
    }

    public static void postSendWithData(int event, Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> {
                dispatch(event, data);
            });
        } else {
            dispatch(event, data);
        }
    }

    /**
     * Null is ignored and a listener already in the list (by equals) is not added twice, so it
     * gets each event once.
     */
    public static void addListener(LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(LifecycleListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }


}

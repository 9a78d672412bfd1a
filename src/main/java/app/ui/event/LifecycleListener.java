/*
 * Receives each dispatched event's int code and optional, possibly null, payload.
 */
package app.ui.event;

/**
 * 事件监听器
 */
public interface LifecycleListener {
    void onEvent(int what, Object object);
}

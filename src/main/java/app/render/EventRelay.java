/*
 * Static relay that passes widget added and removed notifications to one shared listener, and does
 * nothing while no listener is set.
 */
package app.render;

import app.ui.node.RenderWidget;

public class EventRelay {

    /**
     * Static, so each call to setListener replaces the previous listener for every caller.
     */
    public static Listener listener;

    public interface Listener {
        void onAdded(RenderWidget widget);
        void onRemoved(RenderWidget widget);
    }
    public static void notifyAdded(RenderWidget widget){
        if(null==listener){
            return;
        }
        listener.onAdded(widget);
    }
    public static void notifyRemoved(RenderWidget widget){
        if(null==listener){
            return;
        }
        listener.onRemoved(widget);
    }
    public static void setListener(Listener listener) {
        EventRelay.listener = listener;
    }
}

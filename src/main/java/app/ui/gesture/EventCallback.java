/*
 * Listener taking a SceneView and two ints; GameScreen installs it as the render layer's size
 * listener.
 */
package app.ui.gesture;

import app.render.SceneView;

/**
 * 事件回调接口
 */
public interface EventCallback {
    void onEvent(SceneView view, int w, int h);
}

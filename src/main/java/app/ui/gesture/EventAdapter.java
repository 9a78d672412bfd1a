/*
 * EventCallback that ignores the width and height and hands the view's SizeHelper layout params to
 * handleData, which subclasses override.
 */
package app.ui.gesture;

import app.layout.SizeHelper;
import app.render.SceneView;

public class EventAdapter implements EventCallback {

    /**
     * 处理场景布局数据
     * @param scene 场景布局
     */
    public void handleData(SizeHelper scene) {
        throw null;
    };

    @Override
    public final void onEvent(SceneView view, int w, int h) {
        SizeHelper scene = view.getLayoutParams();
        handleData(scene);
    }
}

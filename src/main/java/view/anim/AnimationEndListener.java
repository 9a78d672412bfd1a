/*
 * Receives the widget and animation when finishDraw delivers a pending end.
 */
package view.anim;

import app.ui.node.RenderWidget;

public interface AnimationEndListener {
	public void onEnd(RenderWidget element, Animation animator);
}

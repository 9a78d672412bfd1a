/*
 * Keeps a width-to-height ratio inside the size it is given: setSize scales the ratio to the
 * larger side, has RectUtils.fitCenter place that box in ratioBounds, then moves and sizes the
 * view to it.
 */
package app.ui.node;

import android.graphics.RectF;

import app.graphics.util.RectUtils;

public class RatioLayout extends ContainerView {
	public RectF ratioBounds = new RectF();
	public int ratioWidth, ratioHeight;

	public RatioLayout setRatio(int ratioWidth, int ratioHeight) {
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
		return this;
	}

	@Override
	public void setSize(int w, int h) {
		// Either ratio part at zero skips this; 4:3 with w=300, h=200 starts as a 300x225 box.
		if (ratioWidth>0&&ratioHeight>0) {
			int size = Math.max(w, h);
			int ratioSize=Math.max(ratioWidth, ratioHeight);
			int w2=size*ratioWidth/ratioSize;
			int h2=size*ratioHeight/ratioSize;
			RectUtils.fitCenter(ratioBounds, w2, h2, w, h);
			w=(int)ratioBounds.width();
			h=(int)ratioBounds.height();
			setPosition((int) ratioBounds.left, (int) ratioBounds.top);
		}
		super.setSize(w, h);
	}

	public void relayoutParent() {
		if (owner!=null) {
			owner.relayout();
		}
	}

}

/*
 * Shows a centered square message box that hides itself durationMs after showMessage (3000 by
 * default). showMessage sizes the box to the text width plus padding on both sides and un-hides
 * it. It then reposts hideRunnable on the app handler, replacing any pending hide, so repeated
 * calls extend the display. hideRunnable posts a Task through post2 that calls hideMessage. onDraw
 * draws nothing while hidden.
 */
package app.crop;

import android.graphics.Canvas;

import app.context.AppInfo;
import app.layout.SizeHelper;
import app.timeline.Task;
import app.ui.node.ContainerView;
import app.ui.node.ShapeWidget;
import app.util.ViewUtils;

/**
 * 显示后经过durationMs自动隐藏
 */
public class TimedToast extends ContainerView {


	public ShapeWidget messageView;
	public int paddingPx;
	public long durationMs;
	public boolean hidden = true;


	public TimedToast() {
		this(3000);
	}

	public TimedToast(long durationMs) {
		this.durationMs = durationMs;
		this.paddingPx = ViewUtils.dpToPxInt(24);
		// The shape type comes from getPriority, 4 by default, so a subclass can change it.
		messageView = new ShapeWidget(this.getPriority());
		messageView.getMargin().setAll(this.paddingPx);
		messageView.setTouchMode(0xff393939);
		messageView.setFixedSize(paddingPx, paddingPx);
		this.addChild(messageView);
	}


	@Override
	public void onDraw(Canvas canvas) {
		if (hidden)
			return;
		super.onDraw(canvas);
	}


	@Override
	public void layoutChildren() {
		SizeHelper sizes = this.obtainSize(this.width, this.height);
		// The box is re-centered on every layout using its current fixed size.
		messageView.setPosition(sizes.centerXOffset(messageView.width), sizes.centerYOffset(messageView.height));
		super.layoutChildren();
	}

	public Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			postDelayedAction(TimedToast.this, new Task() {
				@Override
				public void onComplete() {
					hideMessage();
				}
			});
			TimedToast.this.requestParentLayout();
		}
	};

	public static void postDelayedAction(TimedToast container, Task task) {
		container.post2(task);
	}

	public void hideMessage() {
		hidden = true;
		requestParentLayout();
	}

	public int getPriority() {
		return 4;
	}

	public void showMessage(float textWidth) {
		// Widths below 1 are ignored, so the toast stays as it was.
		if (textWidth < 1)
			return;
		// For example, 72 px of padding and a text width of 200 give a 344 px square.
		int borderPx = (int) (this.paddingPx * 2 + textWidth);
		messageView.setFixedSize(borderPx, borderPx);
		this.relayout();
		hidden = false;
		requestParentLayout();

		// 显示durationMs后隐藏
		AppInfo.getHandler().removeCallbacks(hideRunnable);
		AppInfo.getHandler().postDelayed(hideRunnable, durationMs);
	}
}

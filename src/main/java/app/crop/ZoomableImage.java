/*
 * Shows a bitmap that one finger pans and two fingers scale about their midpoint, and writes each
 * result straight into the inherited bounds rect. On every down event, dispatchTouchEvent chooses
 * a mode. A drag captures its origin, then calls translateContent on each move. A pinch captures
 * the finger points and startRect, then calls updateScale on each move. On release, a pinch is
 * clamped with keepInBounds before onGestureEnd runs, and a drag ends through onDrag. Scale is
 * measured against baseRect, which is recopied at each layout. The content fields set the box that
 * the image is clamped to.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.log.Logger2;
import app.ui.gesture.Padding;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.graphics.util.RectUtils;

/**
 * 可缩放、可拖拽的图片显示控件。
 * <p>
 * 继承自 {@link ImageView2}，支持单指拖拽平移和双指捏合缩放，
 * 触摸判定区域之外按下的手势被忽略。
 * <p>
 * 内容对象（{@link #content} 字段）负责在此控件区域内绘制叠加内容，
 * 本控件管理其坐标与尺寸的同步。
 * <p>
 * 完整的手势状态机：
 * <ul>
 *   <li>单指按下 + 移动 → 拖拽模式（{@link #onDragStart} / {@link #translateContent} / {@link #onDrag}）</li>
 *   <li>双指按下 + 移动 → 捏合缩放模式（{@link #updateScale}）</li>
 *   <li>双指手势松开 → 边界修正（{@link #keepInBounds}）</li>
 * </ul>
 * 子类可覆写以下方法自定义行为：
 * <ul>
 *   <li>{@link #createContent()} — 创建叠加内容 View</li>
 *   <li>{@link #drawContent(Canvas)} — 绘制叠加内容</li>
 *   <li>{@link #onDragStart(MotionEvent, float, float)} — 拖拽开始</li>
 *   <li>{@link #onDrag(MotionEvent, float, float)} — 拖拽结束时调用</li>
 *   <li>{@link #onPinchStart()} — 捏合开始</li>
 *   <li>{@link #onGestureEnd()} — 双指手势结束</li>
 *   <li>{@link #onDraw(Canvas)} — 绘制</li>
 *   <li>{@link #keepInBounds()} — 保证缩放、拖拽后不超出边界</li>
 * </ul>
 */
public class ZoomableImage extends ImageView2 {

	/** 手势触点坐标 */
	public PointF startPoint = new PointF();
	/**
	 * startPoint and startSpan hold the two finger positions when a pinch begins, and startPoint
	 * is also the drag origin. movePoint and moveSpan hold the positions during moves, and
	 * updateScale compares the distances of the two pairs.
	 */
	public PointF startSpan = new PointF();
	public PointF movePoint = new PointF();
	public PointF moveSpan = new PointF();
	/** 捏合缩放的锚定中心点，缩放时始终围绕此点进行 */
	public PointF pivot = new PointF();
	/** 是否处于双指捏合手势状态 */
	public boolean twoFingers = false;
	/** 是否处于单指拖拽手势状态 */
	public boolean dragging = false;

	/** 布局完成时的图片矩形，作为缩放比例的基准 */
	public RectF baseRect = new RectF();
	/** 手势开始时的图片矩形坐标 */
	public RectF startRect = new RectF();
	/** 捏合缩放变换矩阵 */
	public Matrix matrix = new Matrix();
	/** 最小与最大缩放比例 */
	public float minScale = 1;
	/**
	 * updateScale keeps the start scale times the finger ratio within this range. setMaxScale
	 * changes only the upper limit.
	 */
	public float maxScale = 4;
	/** 触摸判定区域的额外内边距 */
	public Padding padding = new Padding();

	/** 本控件的内容绘制器，负责绘制叠加在图片上的动态内容 */
	public RenderWidget content;

	public ZoomableImage(Bitmap image) {
		super(image);

		setTouchable(true);

		// content may be null, and every use of it checks for that.
		content = createContent();
	}

	@Override
	public boolean containsPoint(float px, float py) {
		// The hit box is the absolute frame moved out by padding.left and padding.top and grown by
		// the total padding. With an absolute x of 100, a width of 200, a left padding of 10 and a
		// horizontal total of 20, x from 90 up to but not including 310 hits.
		float left = getAbsoluteX() - padding.left;
		float top = getAbsoluteY() - padding.top;
		float right = left + width + padding.getHorizontalPadding();
		float bottom = top + height + padding.getVerticalPadding();
		return px >= left && px < right && py >= top && py < bottom;
	}

	@Override
	public void setSize(int w, int h) {
		// super runs first so that updateBounds copies the new width and height. This also
		// replaces any box given earlier through setBounds.
		super.setSize(w, h);
		updateBounds();
	}

	@Override
	public void onAttach() {
		super.onAttach();
	}

	@Override
	public void onLayout() {
		super.onLayout();
		// Whatever bounds hold at layout becomes scale 1 for getScale and updateScale.
		baseRect.set(bounds);
		onLayoutChanged();
		syncContent();
	}

	/**
	 * 保证缩放、拖拽时不能超出边界阈值
	 */
	public void keepInBounds() {
		// The vertical pass works like this. An image taller than the box has any edge gap closed,
		// and a shorter image is pushed back inside. For example, with a box of 0..1000, a
		// 1100-tall image at 200..1300 shifts by -200 to 0..1100.
		float boxHeight = contentBottom - contentTop;
		if (bounds.top < contentTop) {
			if (bounds.height() > boxHeight) {
				if (bounds.bottom < contentBottom) {
					float dy = contentBottom - bounds.bottom;
					RectUtils.shiftVertical(bounds, dy);
				}
			} else {
				if (bounds.bottom < contentBottom) {
					float dy = contentTop - bounds.top;
					RectUtils.shiftVertical(bounds, dy);
				}
			}
		} else if (bounds.bottom > contentBottom) {
			if (bounds.height() > boxHeight) {
				if (bounds.top > contentTop) {
					float dy = contentTop - bounds.top;
					RectUtils.shiftVertical(bounds, dy);
				}
			} else {
				// A shorter image hanging below the box moves up until its bottom meets
				// contentBottom.
				float dy = contentBottom - bounds.bottom;
				RectUtils.shiftVertical(bounds, dy);
			}
		}

		// The horizontal pass mirrors the vertical one. For example, with a box of 0..500, an
		// 800-wide image at -400..400 shifts by 100 to -300..500.
		float boxWidth = contentRight - contentLeft;
		if (bounds.left < contentLeft) {
			if (bounds.width() > boxWidth) {
				if (bounds.right < contentRight) {
					float dx = contentRight - bounds.right;
					RectUtils.shiftHorizontal(bounds, dx);
				}
			} else {
				if (bounds.right < contentRight) {
					float dx = contentLeft - bounds.left;
					RectUtils.shiftHorizontal(bounds, dx);
				}
			}
		} else if (bounds.right > contentRight) {
			if (bounds.width() > boxWidth) {
				if (bounds.left > contentLeft) {
					float dx = contentLeft - bounds.left;
					RectUtils.shiftHorizontal(bounds, dx);
				}
			} else {
				float dx = contentRight - bounds.right;
				RectUtils.shiftHorizontal(bounds, dx);
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The content widget is painted first, so the bitmap drawn by super lands on top of it.
		drawContent(canvas);
		super.onDraw(canvas);
	}

	/**
	 * 拖拽手势进行中时调用，更新图片位置。
	 * 根据移动距离重新计算图片矩形坐标并做边界修正。
	 */
	public void translateContent(MotionEvent event, float motionX, float motionY) {
		// Offsets are truncated to whole pixels and applied to startRect, not to the current
		// bounds, so each move repositions from the drag origin. For example, a start of (100,100)
		// and a move to (130,90.7) shift by 30 and -9.
		int dx = (int) (motionX - startPoint.x);
		int dy = (int) (motionY - startPoint.y);
		bounds.set(startRect);
		RectUtils.shiftHorizontal(bounds, dx);
		RectUtils.shiftVertical(bounds, dy);
		keepInBounds();
	}

	/*********************************对于子类需要自定一交互的工具类*************************/
	/** 捏合手势开始时的回调，子类可重写 */
	public void onPinchStart() {
	}

	/** 拖拽手势开始时的回调，子类可重写 */
	public void onDragStart(MotionEvent event, float motionX, float motionY) {
		// translateContent measures from these two values, so an override that skips super must
		// set them itself.
		startPoint.set(motionX, motionY);
		startRect.set(bounds);
	}

	/** 拖拽结束时的回调，调用 {@link #translateContent(MotionEvent, float, float)}
	 * 以实现平移逻辑。子类可重写 */
	public void onDrag(MotionEvent event, float motionX, float motionY) {
		// The final position is applied once more on release.
		translateContent(event, motionX, motionY);
	}

	public RenderWidget createContent() {
		return null;
	}

	public float contentLeft;
	public float contentRight;
	public float contentTop;
	public float contentBottom;

	/**
	 * 以本控件的位置和尺寸更新内容边界，当尺寸变化时调用
	 */
	public void updateBounds() {
		// This uses the left and top fields rather than getAbsoluteX/Y, which containsPoint uses.
		contentLeft = left;
		contentRight = left + width;
		contentTop = top;
		contentBottom = top + height;
	}

	/**
	 * 更新实际内容块的边界矩形
	 */
	public void setBounds(float contentLeft, float contentTop, float contentRight, float contentBottom) {
		// Lets a caller clamp to a box other than the widget frame. The next setSize overwrites
		// it.
		this.contentLeft = contentLeft;
		this.contentTop = contentTop;
		this.contentRight = contentRight;
		this.contentBottom = contentBottom;
	}

	/**
	 * 同步叠加内容 View 的位置和尺寸到本控件。
	 * 在布局完成时调用，保证内容子 View 与父 View 坐标一致。
	 */
	public void syncContent() {
		if (content != null) {
			content.setPosition(left, top);
			content.setSize(width, height);
		}
	}

	/**
	 * 绘制叠加内容区域，在 onDraw 中先于图片绘制调用。
	 */
	public void drawContent(Canvas canvas) {
		if (content != null) {
			content.onDraw(canvas);
		}
	}

	public void onLayoutChanged() {

	}

	public float getScale() {
		// Returns 1 when either width is zero or negative. For example, a width of 600 over a base
		// of 300 gives 2.
		RectF result = getBounds();
		if (baseRect.width() <= 0 || result.width() <= 0) {
			return 1.0f;
		}
		return result.width() / baseRect.width();
	}

	public void setScale(float scale) {
		// This scales about the pivot by moving it to the origin, scaling, and moving it back. It
		// maps startRect, not the current bounds. For example, with a pivot of (100,100) and a
		// scale of 2, a startRect of 50..150 becomes 0..200.
		matrix.reset();
		matrix.preTranslate(-pivot.x, -pivot.y);
		matrix.postScale(scale, scale);
		matrix.postTranslate(pivot.x, pivot.y);
		matrix.mapRect(bounds, startRect);
	}

	/**
	 * 更新捏合缩放：根据当前两指间距与手势开始时两指间距的比值，
	 * 计算新的缩放比例并应用。同时限制缩放范围在 min ~ max 之间。
	 */
	public void updateScale() {
		// A zero distance or base width skips the update. If the start scale times the finger
		// ratio leaves the range, the ratio is replaced so the product lands on the limit. For
		// example, with a start scale of 3, a max of 4 and fingers twice as far apart, the ratio
		// becomes 4/3.
		float originalDistance = RectUtils.distance(startPoint, startSpan);
		float newDistance = RectUtils.distance(movePoint, moveSpan);
		if (originalDistance != 0 && newDistance != 0 && baseRect.width() != 0) {
			float currentScale = newDistance / originalDistance;
			final float current = startRect.width() / baseRect.width();
			final float newScale = currentScale * current;
			if (newScale > maxScale) {
				currentScale = maxScale / current;
			} else if (newScale < minScale) {
				currentScale = minScale / current;
			}
			setScale(currentScale);
		}
	}

	/**
	 * 手势结束后的回调，子类可重写以处理收尾逻辑。
	 * 默认不做任何处理。
	 */
	public void onGestureEnd() {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event, float motionX, float motionY) {
		if (!touchState.isActive()) {
			return false;
		}

		// onTouchEvent sees every event that passes the active check, before the hit tests below.
		onTouchEvent(event, motionX, motionY);
		final int action = event.getActionMasked();
		if (MotionEvent.ACTION_DOWN == action || MotionEvent.ACTION_POINTER_DOWN == action) {
			// now touch is new
			if (event.getPointerCount() > 1) {
				// An added finger counts only if this widget already holds the press, while a
				// first finger must land inside the padded hit box.
				if (!touchState.isPressed()) {
					return false;
				}
			} else {
				if (!containsPoint(motionX, motionY)) {
					return false;
				}
			}

			Logger2.logDebug("========dispatchTouchEvent=============" + this);
			// Three or more fingers clear both modes, so moves do nothing until release.
			// onPinchStart fires only when a drag was running.
			if (event.getPointerCount() > 2) {
				twoFingers = false;
				if (dragging) {
					onPinchStart();
				}
				dragging = false;
			} else if (event.getPointerCount() == 2) {
				twoFingers = true;
				if (dragging) {
					onPinchStart();
				}
				dragging = false;

				float x1 = event.getX(0);
				float y1 = event.getY(0);
				float x2 = event.getX(1);
				float y2 = event.getY(1);
				startPoint.set(motionX, motionY);
				// The second finger is offset by the difference between pointer 0's raw
				// coordinates and motionX/motionY, so both points share one frame.
				startSpan.set(x2 - (x1 - motionX), y2 - (y1 - motionY));
				startRect.set(bounds);
				// The pivot is fixed for the whole pinch.
				RectUtils.midpoint(pivot, startPoint, startSpan);
			} else {
				dragging = true;
				twoFingers = false;
				onDragStart(event, motionX, motionY);
			}
			// now this state wins
			touchState.markPressed();
		} else {
			// Later events count only after this widget has claimed a down.
			if (!touchState.isPressed()) {
				return false;
			}
		}

		// inside ZoomableImage, propagate touches to animation/gesture logic
		switch (action) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				// first handled when we started
				return true;

			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					translateContent(event, motionX, motionY);
					return true;
				} else if (twoFingers && event.getPointerCount() == 2) {
					float x1 = event.getX(0);
					float y1 = event.getY(0);
					float x2 = event.getX(1);
					float y2 = event.getY(1);
					movePoint.set(motionX, motionY);
					moveSpan.set(x2 - (x1 - motionX), y2 - (y1 - motionY));
					updateScale();
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_POINTER_UP:
				// Any lift ends the gesture. clearPressed then makes moves of the remaining
				// fingers return false until a new down.
				if (twoFingers) {
					keepInBounds();
					onGestureEnd();
				} else if (dragging) {
					onDrag(event, motionX, motionY);
				}
				touchState.clearPressed();
				break;
		}
		return true;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	public ZoomableImage setPadding(float paddingHorizontal, float paddingVertical) {
		// Only containsPoint reads the padding.
		padding.setHorizontal(paddingHorizontal);
		padding.setVertical(paddingVertical);
		return this;
	}
}

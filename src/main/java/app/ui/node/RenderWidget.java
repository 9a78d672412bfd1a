/*
 * A base canvas-drawn node that holds a position, a size, bit flags, background and foreground
 * layers, an optional animation and a touch state. It turns MotionEvents into press and long-press
 * callbacks on an ActionDispatcher in one of two ways. dispatchTouchEvent keys on the touch
 * state's selected flag and measures press time on release. onTouchEvent uses the down timestamp
 * as its in-progress marker and lets the dispatcher schedule the long press. Layout, redraw and
 * posted tasks go through the parent SceneView, and removal goes through the owner container. The
 * fluent setters return self() cast to the caller's type, and Builder creates its widget lazily
 * and installs an AnimUtil background on it.
 */
package app.ui.node;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import app.context.AppInfo;
import app.drawable2.ViewState;
import app.layout.SizeHelper;
import app.render.EventRelay;
import app.render.SceneView;
import app.timeline.Task;
import app.timeline.TimedTask;
import app.ui.fill.AnimUtil;
import app.ui.fill.BackgroundNode;
import app.ui.fill.ForegroundNode;
import app.ui.fill.ShadowLayer;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.Padding;
import app.util.ViewUtils;
import view.anim.AlphaAnimation;
import view.anim.Animation;
import view.anim.Interpolators;
import view.anim.ScaleAnimation;
import view.anim.SlideAnimation;
import view.anim.ValueAnimation;

/**
 *
 * App中View基类
 *
 * 特点和功能：①模块化背景处理。
 *            ②支持动画。
 *            ③布局设计基于canvas绘制。
 *
**/
public class RenderWidget {
    protected static final RectF sCachedRect = new RectF();
    /**
     * One instance shared by every widget; obtainSize overwrites and returns it, so each call
     * replaces the result of the one before and a returned reference must not be kept.
     */
    public static final SizeHelper sizeHelper = new SizeHelper();

    public int mode = 0;
    public int renderType = 0;
    public SceneView parent;
    public int width;
    public int height;
    public boolean sized = false;
    /**
     * Widget bit flags: 1 marks a fixed size (setFixedSize, isFixedSize), 2 marks locked
     * (setLocked, isLocked) and 4 marks ignore-touch (setIgnoreTouch, isIgnoreTouch). These are
     * separate from the touch-state flags that addFlag, clearFlag, hide and show change.
     */
    public int flags = 0;

    /**
     * Position in the parent's coordinates, used for hit testing, the clip rectangle, layout
     * bounds and toBitmap.
     */
    public int left = 0;
    public int top = 0;
    /**
     * An integer tag compared by withState and hideIfState; SegmentedGroup stores each item's
     * index here.
     */
    public int state = 0;

    /**
     * 处理动画的各个状态
     */
    public Animation animation;

    public boolean highlightOnPress = false;
    public boolean highlightOnLongPress = false;

    public Padding margin = new Padding();
    /**
     * 背景范围计算及绘制
     **/
    public BackgroundNode background;

    /**
     * Clip the drawing to the bounds of this widget.
     */
    public boolean clipChildren = false;

    /**
     * Allocated on the first clipped draw and reused afterwards, so drawing does not allocate each
     * frame.
     */
    public RectF clipRect;
    /**
     * Set by canvas.save() in draw and consumed by restoreToCount in the same draw.
     */
    public int saveCount;

    /**
     * The overall transpancy of this view
     */
    public int alpha = 255;

    /**
     * The container that mapPoint walks up through and that notifyOwner removes this widget from.
     */
    public ContainerView owner;

    /**
     * 是否已经调用过{@link #onAttach()}
     */
    public boolean attached = false;

    public ForegroundNode foreground;
    public boolean pressAnimated = false;
    public ViewState touchState = new ViewState(null);
    public ActionDispatcher gestureListener;

    public RenderWidget() {

    }

    /**
     * Returns an anonymous, raw-typed Builder that creates a plain RenderWidget. It can also
     * configure an existing widget through withWidget, as SegmentedGroup does with itself.
     */
    public static Builder builder() {
        return new Builder() {
            @Override
            public RenderWidget createWidget() {
                return new RenderWidget();
            }
        };
    }

    public void show() {
        // Clears bit 4 in the touch state's flags, not in this.flags; hide and setHidden(true) set
        // the same bit.
        clearFlag(4);
    }

    public Context getContext() {
        // A detached widget falls back to the application context, so triggerBack finds no
        // Activity there and does nothing.
        if (this.parent == null) { return AppInfo.getApplication(); }
        return this.parent.getContext();
    }

    public <T extends RenderWidget> T withState(int state) {
        // This is a filter, not a setter: it returns this widget when the state matches and null
        // otherwise. For example, a widget with state 3 returns itself for withState(3) and null
        // for withState(2), so callers must check for null.
        if (this.state == state) { return self(); }
        return null;
    }

    public <T extends RenderWidget> T setRenderType(int type) {
        this.renderType = type;
        return self();
    }

    public <T extends RenderWidget> T setState(int state) {
        this.state = state;
        return self();
    }

    public <T extends RenderWidget> T setShrinkOnPress(boolean q) {
        touchState.setShrinkOnPress(q);
        return self();
    }

    @SuppressWarnings("unchecked")
    public <R extends RenderWidget> R self() { return (R) this; }

    public <T extends RenderWidget> T setHighlightOnPress(boolean q) {
        this.highlightOnPress = q;
        return self();
    }

    public RenderWidget setLongPressHighlight(boolean q) {
        this.highlightOnLongPress = q;
        return this;
    }

    public void cancelPress() {
        /*取消红色及动画*/
        if (touchState.isSelected()) {
            touchState.flagUnselected(this);
        }
    }

    public void clearSelected() {
        if (touchState.isSelected()) {
            // Clears bit 2 of the touch-state flags, and only while the widget is selected.
            clearFlag(2);
        }
    }

    public void clearFlag(int flag) {
        touchState.clearFlags(flag);
    }

    /**
     * 点击判断方案1
     */
    public boolean dispatchTouchEvent(MotionEvent event,
                                      final float x, final float y) {
        // The result is false when the event is not handled here, and otherwise the touch state's
        // active flag. An inactive touch state rejects every event.
        if (!this.touchState.isActive()) { return false; }

        final int actionMasked = event.getActionMasked();
        /**DOWN时判断是否点在自身区域*/
        if (MotionEvent.ACTION_DOWN == actionMasked
                || MotionEvent.ACTION_POINTER_DOWN == actionMasked) {
            // A down only counts inside containsPoint, which adds any animation translation, so a
            // sliding widget is hit where it is drawn.
            if (!containsPoint(x, y)) { return false; }

            // The touch state's inputLocked flag blocks input (ContainerView.lockInput sets it).
            if (getTouchState().inputLocked) { return false;  }

            // The start point feeds the slop check on MOVE, and the event time feeds the
            // press-duration check on UP.
            this.touchState.position.set(x, y);
            this.touchState.timestamp = event.getEventTime();

            // A pressable widget (setPressable) fires handlePress at once on down. Otherwise the
            // widget is marked selected so that the release can fire.
            if (this.touchState.pressed) {
                if (this.gestureListener != null) {
                    this.gestureListener.handlePress(this);
                }
            } else {
                this.touchState.flagSelected(this);
            }

            /*临时Widget效果, 高亮属性*/
            if (highlightOnPress || highlightOnLongPress) {
                //NOOP
            } else {
                // EventRelay is told about the press only when neither highlight option is set.
                // With highlightOnLongPress alone, the notice is sent later after a short press.
                EventRelay.notifyAdded(this);
            }

            Log.d("RenderEngine", "===dispatchTouchEvent==STATUS_FLAG_PRESSED==" + this.state);

        } else {
            // Any non-down event is ignored unless an earlier down selected this widget.
            if (!this.touchState.isSelected()) { return false; /* Button 按下去过*/}
        }

        /**抬起时可能有些从touch按下的View状态不对了, 需要及时恢复*/
        if (MotionEvent.ACTION_UP == actionMasked
                || MotionEvent.ACTION_POINTER_UP ==  actionMasked) {
            // UP falls through to the press resolution below.
            ;
        } else if (MotionEvent.ACTION_MOVE == actionMasked) {
            // A focusable widget never loses its press through movement.
            if (this.touchState.focusable) { return this.touchState.isActive(); }

            PointF pointF = this.touchState.position;
            final float dX = pointF.x - x;
            final float dY = pointF.y - y;

            // The slop threshold is SceneView.touchSlop pixels on either axis. Moving that
            // far or more unselects the widget, so the later UP no longer fires a press.
            if (Math.abs(dX) >= SceneView.touchSlop
                    || Math.abs(dY) >= SceneView.touchSlop) {
                // For example, with a slop of 8 a move from (100, 100) to (100, 109) gives |dY| =
                // 9 and cancels the press.
                cancelPress();
                return this.touchState.isActive();
            } else {
                /** Neglect ACTION_MOVE if x, y was too small error caused by the touchscreen */
                return this.touchState.isActive();
            }
        } else {
            if (MotionEvent.ACTION_CANCEL == actionMasked
                    || MotionEvent.ACTION_POINTER_UP ==  actionMasked) {
                // A CANCEL falls through so that the widget is unselected below.
                ;
            } else {
                // Any other action is reported without changing the selection.
                return this.touchState.isActive();
            }
        }

        // Press resolution: under 500 ms is a click, and otherwise it is a long press. For
        // example, a down at 1000 and an up at 1300 give 300, which calls handlePress, while an up
        // at 1600 gives 600, which calls handleRelease. A CANCEL fires neither callback.
        if (this.gestureListener != null && this.touchState.isSelected()
                && actionMasked != MotionEvent.ACTION_CANCEL) {
            long timeSpan = Math.abs(event.getEventTime() - this.touchState.timestamp);
            if (timeSpan < 500) {
                this.gestureListener.handlePress(this); /*执行点击事件*/
                if (!highlightOnPress && highlightOnLongPress) {
                    //临时Widget效果
                    EventRelay.notifyAdded(this);
                }
            } else {
                this.gestureListener.handleRelease(this); /*执行长按事件*/
            }
        }
        // The widget is always unselected after UP or CANCEL, so the next gesture starts fresh.
        this.touchState.flagUnselected(this);

        return this.touchState.isActive();
    }

    //========================================================================================
    /**
     * 点击判断方案2
     */
    public void onTouchEvent(MotionEvent event, final float x, final float y) {
        // In this scheme a timestamp of 0 means no press is in progress; every path that ends a
        // press resets it to 0.
        if (!this.touchState.isActive()) { return; }

        // Unlike scheme 1, every action must be inside the bounds. Any other action outside the
        // widget abandons the press in progress and cancels its pending long press.
        final int actionMasked = event.getActionMasked();
        if (!containsPoint(x, y)) {
            if (this.touchState.timestamp != 0
                    && MotionEvent.ACTION_DOWN != actionMasked
                    && MotionEvent.ACTION_POINTER_DOWN != actionMasked) {
                this.touchState.timestamp = 0;
                if (this.gestureListener != null) { this.gestureListener.cancelPending(); }
            }
            return;
        }

        if (MotionEvent.ACTION_DOWN == actionMasked || MotionEvent.ACTION_POINTER_DOWN == actionMasked) {
            this.touchState.position.set(x, y);
            // The timestamp is recorded even when there is no listener, so later events still see
            // a press in progress.
            this.touchState.timestamp = event.getEventTime();

            // A second finger cancels any pending long press. A single finger schedules
            // handleRelease 500 ms out, which matches the click limit below.
            if (event.getPointerCount() > 1) {
                if (this.gestureListener == null) { return; }
                this.gestureListener.cancelPending();
            } else {
                if (this.gestureListener == null) { return; }
                /*延迟500毫秒, 执行长按事件*/
                this.gestureListener.scheduleRelease(this, 500);
            }
        } else if (MotionEvent.ACTION_UP == actionMasked || MotionEvent.ACTION_CANCEL ==  actionMasked
                || MotionEvent.ACTION_POINTER_UP ==  actionMasked) {

            ActionDispatcher listener = this.gestureListener;
            // The pending long press is cancelled at the end of every touch. A touch held 500 ms
            // or more has therefore already had its scheduled callback, and it gets no click.
            if (listener != null) { listener.cancelPending(); }

            if (this.touchState.timestamp == 0) {
                /*Touch不是发生在按键上*/
                return;
            }

            if (listener != null && actionMasked != MotionEvent.ACTION_CANCEL) {
                long timeSpan = Math.abs(event.getEventTime() - this.touchState.timestamp);
                // For example, a down at 2000 and an up at 2350 give 350, which is a click; CANCEL
                // only resets the timestamp.
                if (timeSpan < 500) {
                    listener.handlePress(this); /*执行点击事件*/
                }
            }

            this.touchState.timestamp = 0;
        } else if (MotionEvent.ACTION_MOVE == actionMasked) {
            // A move with no press in progress, for example after the slop was exceeded, is
            // ignored.
            if (this.touchState.timestamp == 0) { return; }

            PointF pointF = this.touchState.position;
            final float dX = pointF.x - x;
            final float dY = pointF.y - y;
            if (Math.abs(dX) >= SceneView.touchSlop
                    || Math.abs(dY) >= SceneView.touchSlop) {
                this.touchState.timestamp = 0;/*View焦点已经离开该Button, 取消画面的处理*/
                if (this.gestureListener == null) { return; }

                this.gestureListener.cancelPending();
            }
        }
    }

    public RenderWidget setForeground(ForegroundNode v) {
        this.foreground = v;
        return this;
    }

    public ForegroundNode getForeground() {
        return this.foreground;
    }


    /**
     * Sets all four sides of the margin to the same value.
     */
    public void setMargin(float margin) { this.margin.setAll(margin); }
    public Padding getMargin() { return this.margin; }

    public RenderWidget setPressable(final boolean pressable) {
        // Sets the touch state's pressed flag, which makes dispatchTouchEvent fire handlePress on
        // the down instead of on the release.
        this.getTouchState().setPressed(pressable);
        return this;
    }

    public <T extends RenderWidget> T setPassThrough(boolean v) {
        // The same disabled flag makes draw skip this widget entirely and makes isAnimating report
        // false.
        this.touchState.setDisabled(v);
        return self();
    }

    public ViewState getTouchState() {
        return this.touchState;
    }

    /**
     * 选定初始动画坐标
     */
    public void playIntroAnimation() {
        // The slide target is 32 dp converted to pixels, played with acceleration at once.
        final int payWidth = ViewUtils.dpToPxInt(2 * 16);
        SlideAnimation.createSlide().toValue(payWidth).accelerate().playNow(this);
    }

    public void playScaleIn() {
        ValueAnimation animation = new AlphaAnimation()
                .setReversed(true);

        animation.setRange(1.0f, 1.0f)
                .setDuration(1000)
                .setInterpolator(Interpolators.cosine);

        // This replaces and restarts any animation that is already on the widget.
        startAnimation(animation);
    }

    /**
     * 判断渲染区域是否有设置尺寸
     */
    public boolean hasSize() {
        // Both sides must be positive; a widget 0 wide or 0 tall counts as unsized.
        return this.width > 0 && this.height > 0;
    }

    public void triggerBack() {
        // Called off the main thread, this posts itself to the application handler and returns.
        // Only on the main looper does it reach onBackPressed, and only when the context is an
        // Activity.
        if (Looper.myLooper() !=
                Looper.getMainLooper()) {
            AppInfo.getHandler().post(RenderWidget.this::triggerBackNow);
            return;
        }

        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.onBackPressed();
        }
    }

    /**
     * Re-enters triggerBack when the posted runnable runs, so the looper check is made again.
     */
    private void triggerBackNow() { triggerBack(); }

    public boolean isIgnoreTouch() {
        // Reads bit 4 of this.flags, which setIgnoreTouch sets; the touch-state bit 4 used by hide
        // and show is separate.
        return 4 == (this.flags & 4);
    }

    public boolean isLocked() {
        return 2 == (this.flags & 2);
    }

    public <T extends RenderWidget> T setTouchable(final boolean touchable) { this.touchState.setTouchable(touchable); return self(); }

    public <T extends RenderWidget> T setIgnoreTouch() {
        this.flags |= 4;
        return self();
    }

    public <T extends RenderWidget> T setLocked() {
        this.flags |= 2;
        return self();
    }

    public void setHidden(boolean hidden) {
        // Sets or clears bit 4 on the touch state, the same bit that hide and show use.
        if (hidden) {
            addFlag(4);
        } else {
            clearFlag(4);
        }
    }

    public void addFlag(int flag) {
        this.touchState.addFlags(flag);
    }

    public void hideIfState(int state) {
        if (this.state ==  state) {
            hide();
        }
    }

    public void hide() {
        addFlag(4);
    }

    public boolean isPressed() {
        return this.touchState.isPressed();
    }

    public void setFixedSize(final int width, final int height) {
        this.width = width;
        this.height = height;
        // Bit 1 makes later setSize calls keep these dimensions; setWidth and setHeight still
        // overwrite them directly.
        this.flags |= 1;
    }

    public boolean isFixedSize() {
        return 1 ==
                (this.flags & 1);
    }

    public void setSize(final int width, final int height) {
        // The sized mark is set even when the size is fixed, because relayout runs only after
        // setSize has been called once.
        if (!this.sized) {
            this.sized = true;
        }

        // For example, after setFixedSize(100, 50) a call to setSize(200, 80) marks the widget
        // sized but leaves it 100 by 50.
        if (isFixedSize()) { return; }

        this.width = width;
        this.height = height;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public void setGestureListener(ActionDispatcher listener) {
        this.gestureListener = listener;
        // Having a gesture listener is what switches the touch state's touchable flag on.
        touchState.setTouchable(this.gestureListener != null);
    }

    public <T extends BackgroundNode> T getBackground() {
        // The cast to T is unchecked, so asking for the wrong node type fails at the call site.
        return (T) this.background;
    }

    public AnimUtil getBackgroundDrawable() {
        // Throws ClassCastException if the background is a BackgroundNode that is not an AnimUtil;
        // a null background returns null.
        return (AnimUtil) this.background;
    }

    public ShadowLayer shadow;

    public ShadowLayer getShadow() {
        // The shadow is created on first use and bound to this widget.
        if (shadow == null) shadow = new ShadowLayer(this);
        return shadow;
    }

    public <T extends RenderWidget> T setPressAnimated() {
        pressAnimated = true;
        return self();
    }

    public void refreshIfNeeded() {
        // Only widgets opted in through setPressAnimated play the press animation.
        if (pressAnimated) {
            playPressAnimation();
        }
    }

    public void playPressAnimation() {
        // A running animation is left alone, so repeated presses do not stack scale animations.
        if (animation != null && animation.isRunning()) { return; }

        // Scales from 1.0 to 1.2, then schedules the reverse so that the widget returns to its
        // normal size.
        ScaleAnimation.createScale()
                .range(1.0f, 1.2f)
                .playNow(this)
                .getOrCreate()
                .scheduleReverse(this);
    }

    public void startAnimation(Animation animation) {
        this.animation = animation;
        // Passing null clears the animation; draw and the hit-test offsets then ignore it.
        if (animation == null) { return; }
        this.animation.restart();
    }

    public <T extends RenderWidget> T setClipChildren(boolean v) {
        this.clipChildren = v;
        return self();
    }

    public final void startAttach() {
        // onAttach runs only with a parent, and at most once, because attached is not cleared
        // anywhere in this class.
        if (attached || parent == null) { return; }
        this.attached = true;
        onAttach();
    }

    /**
     * 先执行attach, 已attach时再设置尺寸
     */
    public final void attachAndResize(final int width, final int height) {
        startAttach();
        // Without a parent the attach is skipped, and so is the size.
        if (attached) {
            setSize(width, height);
        }
    }

    public void postRunnable(final Runnable action) {
        // A null action is ignored. The action is wrapped in a Task, which post2 drops silently
        // when there is no parent.
        if (null == action) { return; }
        post2(new Task() {
            @Override
            public void onComplete() {
                action.run();
            }
        });
    }

    public Bitmap toBitmap() {
        // An unsized widget gives null instead of a bitmap.
        if (this.width <= 0 || this.height <= 0) { return null; }

        Bitmap bitmap4 = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap4);
        RectF sourceRect = new RectF();
        sourceRect.set(this.left, this.top, this.left + this.width,
                this.top + this.height);

        // The bitmap is exactly the widget size, so the scale is 1. The matrix moves the widget's
        // centre to the origin and then to the bitmap's centre. For example, with left 40, top 10
        // and a size of 100 by 50, the centre (90, 35) maps to (50, 25), and the corner (40, 10)
        // maps to (0, 0).
        float scale = bitmap4.getWidth() / sourceRect.width();
        float halfWidth = sourceRect.centerX();
        float halfHeight = sourceRect.centerY();
        float sc = 0.5f;
        final float middleX = bitmap4.getWidth() * sc;
        final float middleY = bitmap4.getHeight() * sc;
        float matrixX = middleX;
        float matrixY = middleY;
        /**
         * 缩放的处理
         */
        Matrix mDrawMatrix = new Matrix();
        mDrawMatrix.reset();
        mDrawMatrix.preTranslate(-halfWidth, -halfHeight);
        mDrawMatrix.postScale(scale, scale);
        mDrawMatrix.postTranslate(matrixX,  matrixY);


        canvas.concat(mDrawMatrix);
        // Drawing goes through draw, so a disabled widget yields a blank bitmap and any running
        // animation affects the snapshot.
        this.draw(canvas);

        return bitmap4;
    }


    public void onAttach() {}
    public void onLayout() {}

    /**
     * Called after the background is drawn.
     */
    public void onDraw(Canvas canvas) {
        //NOOP;
    }

    public void onDrawOverlay(Canvas canvas) {
        //NOOP;
    }

    /**
     * 规定View的渲染规则
     */
    public final void draw(Canvas canvas) {
        // A disabled widget (setPassThrough) draws nothing, including its foreground.
        if (this.touchState.disabled) { return; }

        if (this.animation != null) {
            // The animation applies its frame and wraps all of the drawing below; finishDraw at
            // the end closes that wrapping.
            this.animation.drawFrame(canvas, this);/*回调自己*/
            this.animation.saveAndDraw(canvas, this);
        }

        if (this.clipChildren) {
            // The save count is kept on the instance so that the matching restore below undoes
            // exactly this clip.
            this.saveCount = canvas.save();
            if (this.clipRect == null) {
                this.clipRect = new RectF();
            }

            this.clipRect.set(
                    this.left,
                    this.top,
                    this.left + this.width,
                    this.top + this.height
            );

            clipCanvas(canvas, this.clipRect);
        }

        drawBackground(canvas);
        this.onDraw(canvas);

        if (this.clipChildren) {
            // The clip is lifted before the overlay and foreground are drawn, so those two layers
            // can extend past the widget's bounds.
            canvas.restoreToCount(this.saveCount);
        }

        this.onDrawOverlay(canvas);

        if (this.foreground != null) {
            this.foreground.draw(canvas);
        }

        if (this.animation != null) {
            this.animation.finishDraw(canvas, this);/*回调自己*/
        }
    }

    public Animation getAnimation() {
        return this.animation;
    }

    public void drawBackground(Canvas canvas) {
        if (this.background == null) { return; }

        this.background.draw(canvas);
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public SceneView getParent() { return this.parent; }

    public float getAbsoluteX() {
        if (this.animation == null) {
            return left;
        }

        // This adds only the animation's translation, not any parent offsets, so the hit test
        // follows a slide while it plays.
        return this.left + this.animation.translateX;
    }

    public float getAbsoluteY() {
        if (this.animation == null) {
            return top;
        }

        return this.top + this.animation.translateY;
    }

    public boolean containsPoint(float x, float y) {
        final float absoluteX = getAbsoluteX();
        final float absoluteY = getAbsoluteY();
        // Bounds are half-open. For example, left 10 and width 20 accept x from 10 up to but not
        // including 30.
        if (x < absoluteX || x >= absoluteX + this.width) {
            return false;
        }

        if (y < absoluteY || y >= absoluteY + this.height) {
            return false;
        }

        return true;
    }

    public void clipCanvas(Canvas canvas, RectF clipRect) {
        canvas.clipRect(clipRect);
    }

    public int applyAlpha(int colorWithAlpha) {
        // At full opacity colours pass through unchanged.
        if (alpha == 255) {
            return colorWithAlpha;
        }

        final int oldAlpha = (colorWithAlpha & 0xff000000) >>> 24;
        final int newAlpha;
        if (oldAlpha != 255) {
            // A translucent colour is scaled. For example, with alpha 128 the colour 0x80FF0000
            // has 128 * 128 / 255 = 64 as its alpha, which gives 0x40FF0000. An opaque colour
            // simply takes alpha as its own.
            newAlpha = oldAlpha * alpha / 255;
        } else {
            newAlpha = alpha;
        }

        return (newAlpha << 24) | (colorWithAlpha & 0xffffff);
    }

    public void setParent(SceneView m) { this.parent = m; }

    public void notifyParentChanged() {
        // Asks the parent for a layout and then for a redraw.
        if (parent != null) { parent.requestLayout(); }
        requestParentLayout();
    }

    public void requestParentLayout() {
        if (parent == null) { return; }
        parent.scheduleRedraw();
    }

    public void requestParentLayoutNow() {
        // Unlike requestParentLayout there is no null check here, so a parent must be set.
        parent.requestLayout();
    }

    public final void relayout() {
        // Nothing happens until setSize has been called once; onLayout then runs and a redraw is
        // scheduled.
        if (!sized) { return; }
        onLayout();
        requestParentLayout();
    }

    public void post2(final Task task) {
        if (parent == null) {
            // With no parent the task is dropped rather than queued.
            return;
        }

        parent.post2(task);
    }

    public void setPosition(final int x, final int y) {
        this.left = x;
        this.top = y;
    }

    public void setLeft(final int x) {
        this.left = x;
    }

    public void setTop(final int y) {
        this.top = y;
    }

    public SizeHelper obtainSize(final int width, final int height) {
        SizeHelper size = sizeHelper;
        size.setSize(width, height);
        return size;
    }

    public void dismissWithAnimation() {
        // Uses getLayoutParams, which needs a parent.
        final SizeHelper param = getLayoutParams();

        final int duration = 350;
        // For example, a layout width of 300 slides the widget to -300 over 350 ms, and a
        // TimedTask of the same length then removes it. A width of 0 or less removes the widget at
        // once.
        final int payWidth = param == null ? 0 : param.width;
        if (payWidth <= 0) {
            notifyOwner();
        } else {
            final int distance = -payWidth;
            SlideAnimation.createSlide()
                    .toValue(distance)
                    .duration(duration)
                    .decelerate()
                    .playNow(this);

            post2(new TimedTask(duration) {
                @Override
                public void onComplete() {
                    notifyOwner();
                }
            });
        }
    }

    public void notifyOwner() {
        // A widget with no owner is left in place.
        if (this.owner == null) { return; }

        this.owner.removeChild(this);
    }

    public int getWidth() { return this.width; }
    public int getMeasuredWidth() { return this.width; }

    public int getInnerWidth() { return margin.getInnerWidth(width); }
    public int getInnerHeight() { return margin.getInnerHeight(height); }

    public void mapPoint(final PointF point, final RenderWidget child, final boolean inFront) {
        // Adds offsets into point in place while walking up the owner chain. When the walk reaches
        // child itself, only that widget's margin is added, and only when inFront is set. Every
        // ancestor above the starting widget is asked with inFront true, so its margin is always
        // included.
        if (this == child) {
            if (!inFront) { return; }
            point.x += margin.left;
            point.y += margin.top;
            return;
        }

        point.x += left;
        point.y += top;
        if (inFront) {
            point.x += margin.left;
            point.y += margin.top;
        }

        if (this.owner == null) { return; }

        this.owner.mapPoint(point, child, true);
    }

    public SizeHelper getLayoutParams() {
        // Delegates to the parent, so a parent must be set.
        return parent.getLayoutParams();
    }

    /**
     * Holds a single widget, created lazily by getOrCreate through createWidget. withWidget
     * substitutes an existing widget, so every call after it configures that one. The chain
     * methods return a raw Builder.
     */
    public abstract static class Builder<T extends RenderWidget> {
        public T widget;

        public abstract T createWidget();

        public T build() {
            return getOrCreate();
        }

        public Builder withBackgroundColor(final int color) {
            // A background colour is a colour on the type-2 layer.
            return setLayerColor(2, color);
        }

        public AnimUtil getBackgroundBuilder(final int type) {
            final T target = getOrCreate();
            // An existing AnimUtil background is reused and switched to the requested type.
            // Otherwise a new one is made and installed, so each builder call configures one
            // background. A background that is another kind of BackgroundNode fails this cast.
            AnimUtil builder = ( (AnimUtil) target.getBackground() );
            if (builder == null) {
                builder = new AnimUtil(target, type);
                target.setBackground(builder);
            } else {
                builder.setType(type);
            }
            return builder;
        }

        public Builder setLayerColor(final int type, final int color) {
            getBackgroundBuilder(type).setColor(color);
            return this;
        }

        public Builder withRadius(final int dps,
                                  final int backgroundColor) {
            // Sets a type-2 stroke whose width is dps converted to pixels, drawn in the given
            // colour.
            getBackgroundBuilder(2)
                    .setStroke(ViewUtils.dpToPxInt(dps), backgroundColor);
            return this;
        }

        public T getOrCreate() {
            if (widget == null) {
                widget = createWidget();
            }
            return widget;
        }

        public Builder withBorder(final int type,
                                  final int color,
                                  final int size,
                                  final int color2) {
            AnimUtil builder = getBackgroundBuilder(type);
            builder.setColor(color);
            // size is taken in dp and converted to pixels for the stroke width, while color fills
            // the layer.
            builder.setStroke(ViewUtils.dpToPxInt(size), color2);
            return this;
        }

        /**
         * A drop shadow of the given blur radius (dp) and colour under the widget's background.
         */
        public Builder shadow(final int radiusDp, final int color) {
            // The radius is converted from dp to pixels; the shadow is created on the widget if it
            // has none yet.
            getOrCreate().getShadow().setColor(color).setRadius(ViewUtils.dpToPx(radiusDp));
            return this;
        }

                public Builder withWidget(final T widget) {
            // This replaces any widget that getOrCreate already created.
            this.widget = widget;
            return this;
        }
    }

    public void setAlpha(int alpha) { this.alpha = alpha; }
    public void setBackgroundColor(int color) {
        if (background == null) {
            // A background is created on demand, so setting a colour always installs an AnimUtil
            // background.
            background = new AnimUtil(this);
        }

        background.setColor(color);
    }

    public void setBackgroundRadius(float radius) {
        AnimUtil builder = getBackgroundDrawable();
        // Without a background this does nothing; a background that is not an AnimUtil fails the
        // cast.
        if (builder == null) { return; }

        builder.setCornerRadius(radius);
    }

    public boolean isAnimating() {
        if (animation == null) { return false; }
        // A disabled widget reports that it is not animating even when its animation is running.
        if (touchState.disabled) { return false; }

        return animation.isRunning();
    }

    public void setBackground(BackgroundNode backgroundUpdater) {
        if (backgroundUpdater != null && backgroundUpdater.renderNode != this) {
            // A node bound to another widget only logs a warning; it is still installed.
            Log.w("RenderEngine", "setBackgroundWidget backgroundWidget.mRenderNode != this");
        }

        this.background = backgroundUpdater;
    }
}

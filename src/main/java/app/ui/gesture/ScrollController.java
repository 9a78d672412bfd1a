/*
 * Scrolls a host RenderWidget's content along one axis by keeping a single offset and translating
 * the canvas by it. onTouchEvent fixes a drag axis once a finger moves past the touch slop; drag
 * then sets offset to startOffset plus the finger's travel and clamps it between the host size
 * minus contentLength and 0. Lifting a finger after a drag starts an OverScroller fling within
 * that same range. applyScroll runs on each draw: it advances the Tween used by smooth scrollTo
 * and then the fling, writes either into offset, and saves the canvas before translating, so
 * restoreCanvas must follow once the content is drawn. canScroll and every bound derive from
 * contentLength, so setContentLength has to be kept current.
 */
package app.ui.gesture;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import app.context.AppInfo;
import app.ui.node.RenderWidget;
import view.anim.Tween;

/**
 * 滚动控制器
 * 负责处理视图的滚动逻辑，包括手势跟随、惯性滚动（Fling）和自动回弹
 */
public class ScrollController {
    
    /**
     * 0 shows the start of the content and negative values scroll forward; snapToEdge keeps it
     * between host size minus contentLength and 0.
     */
    public float offset; // 当前滚动偏移量

    /**
     * Offset at the moment the current drag began; drag adds the finger's travel from downPoint to
     * it.
     */
    public float startOffset; // 开始滚动时的偏移量

    public int contentLength; // 内容总长度
    
    public boolean locked = false; // 是否锁定滚动
    
    // 保存的画布数量状态，用于恢复
    public int savedCount = 0;

    /**
     * Chooses whether dx or dy feeds drag; orientation, not axis, decides the translation and
     * fling direction, so a horizontal drag on a vertical controller still moves content
     * vertically.
     */
    public int axis = -1; // 滚动轴向 (0: 水平, 1: 垂直, -1: 未确定)

    // 按下的点坐标
    public PointF downPoint = new PointF();

    // Id of the pointer whose position downPoint holds.
    private int activePointerId = 0;

    /**
     * Added to the translation only in the horizontal branch of applyScroll, and left out of
     * offset and every bound check.
     */
    public int extraOffset = 0; // 额外的偏移量

    // 动画控制器，用于平滑滚动到目标位置
    public Tween animator = new Tween()
        .setInterpolator(new DecelerateInterpolator());

    // 速度追踪器
    public VelocityTracker velocityTracker = VelocityTracker.obtain();

    public RenderWidget host; // 宿主控件

    /**
     * Compared with LinearLayout.HORIZONTAL; any other value behaves as vertical.
     */
    public final int orientation; // 布局方向

    // 惯性滚动计算器
    public OverScroller scroller;

    // 触摸容差
    public int touchSlop;

    public ScrollController(RenderWidget v, int orientation) {
        this.host = v;

        this.orientation = orientation;

        scroller = new OverScroller(AppInfo.getApplication());

        ViewConfiguration vc = ViewConfiguration.get(AppInfo.getApplication());
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * 追踪触摸事件以计算速度
     */
    public void trackMovement(MotionEvent event) {
        velocityTracker.addMovement(event);
    }

    /**
     * 恢复画布状态到保存时的状态
     */
    public void restoreCanvas(Canvas canvas) {
        canvas.restoreToCount(savedCount);
    }

    /**
     * 滚动到指定位置
     * @param dest 目标偏移量
     * @param smooth 是否平滑滚动（使用动画）
     */
    public void scrollTo(float dest, boolean smooth) {
        // An instant jump sets offset without requesting layout, so the caller has to cause a
        // redraw.
        if (!smooth) {
            // 立即滚动，不使用动画
            this.offset = dest;
            return;
        } else {
            // 使用插值器进行平滑滚动
            animator.setRange(offset, dest);
            if (host.width > 0) {
                // 根据距离计算动画时长，确保滚动速度一致
                long duration = (long) (Math.abs(offset - dest)* 350f / host.width);
                if (duration > 350) {
                    duration = 350;
                }
                animator.setDuration(duration);
            } else {
                // A host width of zero or less cannot be used as a divisor, so a fixed 120 ms is
                // used.
                animator.setDuration(120);
            }
            
            animator.start();
        }
    }

    /**
     * 应用滚动变换到画布
     * 处理动画和惯性滚动的更新
     * @param args 画布
     */
    public void applyScroll(Canvas args) {
        // 更新动画
        if (animator.update()) {
            // While the Tween runs, each frame copies its value into offset and requests layout so
            // the next frame continues the animation.
            offset = animator.getValue();
            host.requestParentLayout();
        }
        
        // 保存画布状态，以便后续恢复
        savedCount = args.save();
        
        // 计算滚动偏移
        if (orientation == LinearLayout.HORIZONTAL) {
            // A running fling is applied after the Tween, so its position wins in the same frame.
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrX();
                host.requestParentLayout();
            }
            args.translate(offset + extraOffset, 0);
        } else {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                host.requestParentLayout();
            }
            args.translate(0, offset);
        }
    }

    /**
     * 开始滚动
     * 记录初始偏移量并结束动画
     */
    public void beginScroll() {
        // Set only once the axis is decided, and drag adds the whole travel since downPoint,
        // including the part inside the slop.
        startOffset = offset;
        // Finishing the Tween stops any snap-back so it cannot overwrite the dragged offset on the
        // next frame.
        animator.finish();
        // A drag start cancels the widget's press through cancelPress.
        host.cancelPress();
    }

    public void resetVelocity() {
        velocityTracker.clear();
    }

    /**
     * 处理触摸事件
     * @param ev 触摸事件
     */
    public void onTouchEvent(MotionEvent ev) {
        float dx, dy, absDx, absDy;
        int action = ev.getActionMasked();
        int actionIndex;
        float x, y;

        // 记录速度
        trackMovement(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: 
            case MotionEvent.ACTION_POINTER_DOWN: 
                // 手指按下
                if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // A new finger takes over as the active pointer, and the axis is chosen afresh
                    // from where it landed.
                    actionIndex = ev.getActionIndex();
                    // The action index is already a pointer index.
                    x = ev.getX(actionIndex);
                    y = ev.getY(actionIndex);
                    activePointerId = ev.getPointerId(actionIndex);
                } else {
                    x = ev.getX();
                    y = ev.getY();
                    activePointerId = ev.getPointerId(0);
                }

                // 记录按下点
                downPoint.set(x, y);
                
                // 重置轴向
                axis = -1;
                
                // 停止当前滚动，立即响应触摸
                stopScroll(); 
                
                // Clearing the tracker and then re-adding this down event makes the velocity count
                // only from this touch.
                resetVelocity();
                trackMovement(ev);
                
                break;
            case MotionEvent.ACTION_MOVE: // 手指移动
                // When the content fits no axis is ever chosen, so the later up event never
                // flings.
                if (!canScroll()) {
                    return;
                }
                // 计算位移
                int pointerIndex = ev.findPointerIndex(activePointerId);
                // findPointerIndex maps the tracked id to its current index, since indices shift
                // as fingers lift.
                dx = ev.getX(pointerIndex) - downPoint.x;
                dy = ev.getY(pointerIndex) - downPoint.y;
                
                // 确定滚动轴向
                if (axis == -1) {
                    absDx = Math.abs(dx);
                    absDy = Math.abs(dy);
                    
                    // 如果移动距离超过 touchSlop，判定为滚动意图
                    boolean scrollIntended = absDx > touchSlop || absDy > touchSlop;
                    // With a slop of 8, dx 5 and dy 9 pass the check, and since 5 is not greater
                    // than 9 the vertical axis is picked; equal distances also pick vertical.
                    if (!scrollIntended) {
                        return;
                    }
                    
                    // 根据位移差判断是水平还是垂直滚动
                    if (absDx > absDy) {
                        axis = 0; // 水平
                    } else {
                        axis = 1; // 垂直
                    }
                    
                    // 开始滚动
                    beginScroll();
                    
                    // 禁止父视图拦截事件
                    host.getParent().disallowParentIntercept();
                    
                    // 清除点击状态
                    host.clearSelected();
                }
                
                // 根据轴向拖动
                switch (axis) {
                case 0:
                    drag(dx);
                    break;
                case 1:
                    drag(dy);
                    break;
                default:
                    return;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP: // 多点触控抬起
                // 确保有移动发生时才触发 Fling
                if (axis != -1) {
                    // Lifting any finger after a drag starts a fling from the velocity so far.
                    fling();
                }
                actionIndex = ev.getActionIndex();
                if (ev.getPointerId(actionIndex) == activePointerId) {
                    // When the active finger lifts, the other of the first two pointers takes
                    // over: lifting index 0 hands over to index 1, and any other index hands over
                    // to index 0.
                    int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newIndex);
                    downPoint.set(ev.getX(newIndex), ev.getY(newIndex));
                    // Re-basing downPoint and startOffset on the current position keeps the
                    // content from jumping to the new finger.
                    startOffset = offset;
                }
                resetVelocity();
                break;
            case MotionEvent.ACTION_CANCEL: // 取消
            case MotionEvent.ACTION_UP: // 抬起
                // 确保有移动发生时才触发 Fling
                if (axis != -1) {
                    // A tap that never chose an axis ends without a fling; axis keeps its value
                    // until the next down event.
                    fling();
                }
                resetVelocity();
            default:
                break;
        }
    }

    /**
     * 执行惯性滚动 (Fling)
     */
    public void fling() {
        // 1000 gives velocities in pixels per second.
        velocityTracker.computeCurrentVelocity(1000); // 计算速度，单位像素/秒
        if(orientation == LinearLayout.HORIZONTAL) {
            // Horizontal bounds run from host.width - contentLength to 0: a 100 px host with 300
            // px of content allows -200 to 0. The start position and velocity are truncated to
            // int.
            float velocityX = velocityTracker.getXVelocity();
            // 启动 OverScroller
            scroller.fling((int) offset, 0, (int) velocityX, 0,
                    host.width - contentLength,
                    0, 0, 0);
        } else {
            // The Y bounds run from host.height - contentLength up to 0, as in the horizontal
            // branch.
            float velocityY = velocityTracker.getYVelocity();
            // 启动 OverScroller
            scroller.fling(0, (int) offset, 0, (int) velocityY,
                0, 0,
                host.height - contentLength, 0);
        }
        
        // 通知父视图重绘以继续滚动
        host.requestParentLayout();
    }

    /**
     * 判断是否可以滚动
     * @return 如果内容总长度大于视图尺寸则返回 true
     */
    public boolean canScroll() {
        if(orientation == LinearLayout.HORIZONTAL) { 
            // Equal lengths count as not scrollable.
            return contentLength > host.width;
        } else { 
            return contentLength > host.height;
        }
    }

    /**
     * 完成动画
     * 包括停止动画器以及位置修正
     */
    public void finishAnimation() {
        if (animator.isRunning()) {
            animator.finish();
            // The Tween jumps to its end, and its final value is taken before the edge check.
            offset = animator.getValue();
        }
        snapToEdge(false);
    }

    /**
     * 对齐到边缘
     * 如果滚动超出边界，自动回弹到边界位置
     * @param smooth 是否平滑回弹
     */
    public void snapToEdge(boolean smooth) {
        // 如果不可滚动，重置到 0
        if (!canScroll()) {
            // Content that fits the host always returns to 0.
            scrollTo(0, smooth);
        } else {
            float maxSize;
            if(orientation == LinearLayout.HORIZONTAL) {
                maxSize = host.width;
            } else {
                maxSize = host.height;
            }
            
            // 检查上边界
            if (offset > 0) {
                scrollTo(0, smooth);
            // 检查下边界
            } else if (offset + contentLength < maxSize) {
                // Example: host 100, content 300, offset -250 gives -250 + 300 < 100, so the
                // offset moves to -200.
                scrollTo(maxSize - contentLength, smooth);
            }
        }
    }

    /**
     * 拖动视图
     * @param delta 拖动的距离（位移）
     */
    public void drag(float delta) {
        // Host 100, content 300, startOffset -50 and delta 80 give 30, which the following snap
        // pulls straight back to 0, so dragging never overscrolls.
        offset = (startOffset + delta);
        host.requestParentLayout();
        // 检查边界并回弹
        finishAnimation();
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        // computeScrollOffset is true while a fling is unfinished; aborting it lets a new touch
        // hold the content where it is.
        if (scroller.computeScrollOffset()) {
            scroller.abortAnimation();
            host.requestParentLayout();
        }
    }

    /**
     * 设置内容总长度
     * @param contentLength 内容长度
     */
    public void setContentLength(float contentLength) {
        // Fractional lengths are truncated; for example 299.9 becomes 299.
        this.contentLength = (int) contentLength;
    }
}

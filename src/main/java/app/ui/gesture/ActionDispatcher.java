/*
 * Base gesture listener for RenderWidgets: subclasses override onClick, onPressStart, onRelease
 * and onPressCancel, and widgets call handlePress and handleRelease. With postToMain false, a
 * press refreshes the widget and calls onClick synchronously, and a release calls onRelease. With
 * postToMain true, both events go through AppInfo's handler and reach onPressStart and
 * onPressCancel instead. Delayed release stays off until setDelayEnabled(true); after that,
 * scheduleRelease arms one DelayedRelease that calls onRelease after the delay, and cancelPending
 * removes it.
 */
package app.ui.gesture;

import app.context.AppInfo;
import app.render.SceneView;
import app.timeline.Task;
import app.ui.node.RenderWidget;

/**
 * 动作分发器 (ActionDispatcher)
 * 分发按下与释放事件，支持延迟释放，
 * 并可将事件通过 Handler 投递执行。
 */
public class ActionDispatcher {

    /**
     * 延迟释放任务
     * 在指定延迟后执行 release 逻辑。
     */
    public class DelayedRelease implements Runnable {
        public final RenderWidget widget;
        
        public DelayedRelease(RenderWidget widget) {
            this.widget = widget;
        }
        
        @Override
        public void run() {
            // A null widget or a widget with no parent drops the release.
            RenderWidget host = widget;
            if (null == host) {
                return;
            }
            
            SceneView view = widget.getParent();
            if (null == view) {
                return;
            }
            
            // 根据场景视图的标志决定是加入任务队列还是直接释放
            if (view.immediateInput) {
                // With immediateInput set, onRelease runs inside a Task's onComplete on the
                // scene's post2 queue instead of directly on this thread.
                view.post2(new Task() {
                    @Override
                    public void onComplete() {
                        onRelease(widget);
                    }
                });
            } else {
                onRelease(widget);
            }
        }
    }
    
    /**
     * A single DelayedRelease is reused: later scheduleRelease calls only remove and re-post it to
     * restart the timer, so it keeps the first widget until cancelPending clears it.
     */
    public Runnable pendingAction;
    public boolean postToMain = false;
    
    // 是否屏蔽按下事件
    public boolean blocked = false;
    
    public boolean delayDisabled = true;

    /**
     * 按下开始事件（由 Handler 投递时）
     */
    private void pressOnMain(RenderWidget widget) {
        onPressStart(widget);
    }

    /**
     * 取消事件（由 Handler 投递时）
     */
    private void releaseOnMain(RenderWidget widget) {
        onPressCancel(widget);
    }

    /**
     * 安排一个延迟释放任务。
     * 如果已经有待处理的释放任务，则取消它并重新计时。
     */
    public void scheduleRelease(RenderWidget widget, long delayMillis) {
        // 如果设置了禁止延迟，立即返回
        if (delayDisabled) {
            return;
        }
        
        // 如果没有待处理任务，创建一个新的
        if (pendingAction == null) {
            pendingAction = new DelayedRelease(widget);
        } else {
            // 否则移除旧的，准备重新调度
            AppInfo.getHandler().removeCallbacks(pendingAction);
        }
        
        AppInfo.getHandler().postDelayed(pendingAction, delayMillis);
    }

    /**
     * 分发按下动作
     * 如果 blocked 是 true（被屏蔽），则直接返回。
     */
    public final void handlePress(RenderWidget widget) {
        // Only presses are blocked; releases still go through.
        if (blocked) {
            return;
        }
        
        if (postToMain) {
            AppInfo.getHandler().post(() -> pressOnMain(widget));
        } else {
            widget.refreshIfNeeded();
            onClick(widget);
        }
    }

    /**
     * 分发释放动作
     */
    public final void handleRelease(RenderWidget widget) {
        if (postToMain) {
            AppInfo.getHandler().post(() -> releaseOnMain(widget));
        } else {
            onRelease(widget);
        }
    }

    /**
     * 取消待处理的延迟任务
     */
    public void cancelPending() {
        if (delayDisabled) {
            return;
        }
        
        if (pendingAction == null) {
            return;
        }
        AppInfo.getHandler().removeCallbacks(pendingAction);
        // Clearing it lets the next scheduleRelease bind a new widget.
        pendingAction = null;
    }

    /**
     * 设置是否启用延迟释放
     */
    public ActionDispatcher setDelayEnabled(boolean enabled) {
        this.delayDisabled = !enabled;
        return this;
    }

    /**
     * 点击事件
     */
    public void onClick(RenderWidget widget) {

    }

    /**
     * 按下开始事件
     */
    public void onPressStart(RenderWidget widget) {
    }

    /**
     * 释放事件
     */
    public void onRelease(RenderWidget widget) {
    }

    /**
     * 取消操作
     */
    public void onPressCancel(RenderWidget widget) {
    }

}

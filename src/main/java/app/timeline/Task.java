/*
 * Subclasses override onTick, onComplete and isRunning, and the base isRunning returns false, so a
 * plain Task counts as finished at once. After cancel, tick and complete do nothing and isActive
 * returns false. Otherwise the listener hears each tick and each completion after the subclass
 * hook has run.
 */
package app.timeline;

public class Task {
    public TaskListener listener;

    public boolean cancelled = false;
    public int order;

    /**
     * 时间轴调用 tick 函数，驱动一个时间片的时间流逝
     */
    public void tick() {
        if (cancelled) {
            return;
        }

        onTick();
        if (listener != null) {
            listener.onTicked(this);
        }
    }

    /**
     * @return true 表示节点正在执行 - 比如时间未到，正在时间轴上流逝
     */
    public boolean isRunning() {
        return false;
    }

    public final boolean isActive() {
        if (cancelled) {
            return false;
        }
        return isRunning();
    }

    /**
     * 时间节点就绪时，调用此函数执行动作
     */
    public void complete() {
        if (cancelled) {
            return;
        }
        onComplete();
        if (listener != null) {
            listener.onCompleted(this);
        }
    }

    public void onTick() {

    }

    public void onComplete() {

    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * 链式设置排序号
     */
    public <T extends Task> T withOrder(int order) {
        // The cast is unchecked: the caller's target type has to match the real task class, or a
        // ClassCastException is thrown at the assignment.
        this.order = order;
        return (T) this;
    }

    /**
     * 链式设置监听
     */
    public Task withListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }
}

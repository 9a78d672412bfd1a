/*
 * Runs child tasks one at a time in insertion order, and each tick goes only to the head child.
 * When the head is no longer active, isRunning completes it, removes it and reports whether any
 * children remain.
 */
package app.timeline;

import java.util.ArrayList;

/**
 * 时间轴序列任务，每次执行子任务链前面的任务，当子任务执行完毕，移除该任务
 */
public class SequenceTask extends Task {
    public ArrayList<Task> children = new ArrayList<>();

    @Override
    public void onTick() {
        int size = children.size();
        if (size == 0) {
            return;
        }
        Task child = children.get(0);
        child.tick();
    }

    @Override
    public boolean isRunning() {
        int size = children.size();
        if (size == 0) {
            return false;
        }
        Task child = children.get(0);
        if (child.isActive()) {
            return true;
        }
        child.complete();
        children.remove(0);
        // Returns true whenever another child remains, without checking that child yet; for
        // example, with three children, finishing the first returns true and leaves two.
        return size - 1 > 0 ? true : false;
    }

    public SequenceTask addChild(Task node) {
        children.add(node);
        return this;
    }

    public SequenceTask addChildren(Task... nodes) {
        for (int i = 0; i < nodes.length; i++) {
            children.add(nodes[i]);
        }
        return this;
    }

    @Override
    public void onComplete() {
        int size = children.size();
        if (size == 0) {
            return;
        }
        Task child = children.get(0);
        child.complete();
    }
}

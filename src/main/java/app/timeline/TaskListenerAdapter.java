package app.timeline;

/**
 * No-op listener, so a subclass overrides only the callbacks it needs.
 */
public class TaskListenerAdapter<T extends Task> implements TaskListener<T> {


    public void onCompleted(T task) {

    }

    public void onTicked(T timelineTaskNode) {

    }
}

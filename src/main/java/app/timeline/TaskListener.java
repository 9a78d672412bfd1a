/*
 * Callback pair that a Task invokes after each tick and after completion, passing itself.
 */
package app.timeline;

public abstract interface TaskListener<T extends Task> {

    void onCompleted(T task);

    void onTicked(T task);
}

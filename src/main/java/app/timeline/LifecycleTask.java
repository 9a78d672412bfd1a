/*
 * A timeline task that, on each tick, calls one LifecycleCallback method chosen by stage: 0
 * create, 1 resume, 2 pause, 3 destroy, 4 start and 5 stop. Other stage values and a null callback
 * do nothing. Because it overrides tick directly, Task's cancel check and onTicked notification do
 * not run.
 */
package app.timeline;

/**
 * 生命周期任务，按 stage 分发对应的生命周期回调
 */
public class LifecycleTask extends Task {
    public LifecycleCallback callback;
    public int stage;

    public LifecycleTask(LifecycleCallback lifecycleCallback, int stage) {
        this.callback = lifecycleCallback;
        this.stage = stage;
    }

    @Override
    public void tick() {
        if (callback == null) {
            return;
        }
        switch (stage) {
            case 0:
                callback.onCreate();
                break;
            case 1:
                callback.onResume();
                break;
            case 2:
                callback.onPause();
                break;
            case 3:
                callback.onDestroy();
                break;
            case 4:
                callback.onStart();
                break;
            case 5:
                callback.onStop();
                break;
            default:
                break;
        }
    }
}

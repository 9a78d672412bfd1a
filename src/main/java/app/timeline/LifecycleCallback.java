package app.timeline;

/**
 * Lifecycle steps that a LifecycleTask forwards, one per stage code.
 */
public interface LifecycleCallback {

    void onCreate();

    void onResume();

    void onPause();

    void onDestroy();

    void onStart();

    void onStop();
}

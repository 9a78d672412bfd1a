package app.context;

/**
 * Status of a splash or banner ad: 0 loaded, 1 dismissed, 2 clicked.
 */
public interface SplashAdCallback {
    void onEvent(int event);
}

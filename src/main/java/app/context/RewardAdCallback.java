package app.context;

/**
 * Status of a reward ad: 1 failed, 2 rewarded, 3 closed, 6 video cached.
 */
public interface RewardAdCallback {
    void onEvent(int event);
}

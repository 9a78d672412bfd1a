/*
 * Tracks the state of a paged load (loading, enabled, paused) plus the display flags read by
 * LoadingViewHolder, and owns the clickable item, with type and id 11000, that is bound to the
 * loading row. startLoading proceeds only when not already loading and enabled: it sets loading
 * and posts load() to the app handler. Subclasses override load() and call finishLoading() when
 * done so another load can start. retryLoading re-enables and unpauses unless a load is still
 * running.
 */
package app.recycler.item;

import app.context.AppInfo;
import app.log.Logger2;

public class LoadController {
    public boolean loading = false;
    public boolean enabled = true;
    public boolean paused = false;

    public boolean showing = false;
    public boolean horizontal = true;
    public boolean empty = false;

    public BaseItem item;

    public LoadController() {
        item = new BaseItem(11000).setClickable(true).setId(11000);
    }

    public void finishLoading() {
        loading = false;
    }

    public void disable() {
        enabled = false;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isLoading() {
        return loading;
    }

    // Subclasses supply the actual loading work
    public void load() {
        throw new NullPointerException();
    }

    public final void startLoading() {
        // The loading flag blocks duplicate requests: a second call made before finishLoading
        // returns at once.
        if (loading) return;
        if (!enabled) return;

        loading = true;
        // load() runs later, when the handler processes the posted task, not within this call.
        AppInfo.getHandler().post(this::doLoad);
    }

    public void retryLoading() {
        if (loading) {
            Logger2.logDebug("===retryLoading====loading-true");
            return;
        }
        enabled = true;
        paused = false;
    }

    private void doLoad() {
        load();
    }
}

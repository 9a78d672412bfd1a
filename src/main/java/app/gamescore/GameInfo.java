/*
 * Serializable description of one game: its tag, sizes, category, flags and the screen and host
 * classes used to run it. Fields are set through chained setters that each return this. createPage
 * builds a fresh GameScreen from pageClass by reflection, and show hands the game to a shared
 * static AdCallback.
 */
package app.gamescore;

import android.content.Context;

import app.game2.GameScreen;
import app.levels.GameHost;
import app.util.ViewUtils;

import java.io.Serializable;

public class GameInfo implements Serializable {

    public String tag;
    public int width = 0;
    public int height = 0;
    public int count = 0;
    public int category;
    /**
     * Converted from 30 dp to pixels when the object is built, so it depends on the display
     * density at creation time.
     */
    public int margin = ViewUtils.dpToPxInt(30.0F);
    public boolean repeatable = false;
    public boolean ranked;
    public int backgroundColor = 0;
    /**
     * Needs an accessible no-argument constructor, because createPage instantiates it
     * reflectively.
     */
    public Class<? extends GameScreen> pageClass;
    public int gameId;

    public Class<? extends GameHost> loaderClass;

    /**
     * Colour resource of the game's theme, and the colour it resolves to.
     */
    public int themeColor;
    public int color;
    /**
     * Mode of a scene class that serves more than one game.
     */
    public int variant;
    public boolean timed;
    public int level;
    public int levelCount;
    public boolean compact;
    /**
     * Set for a game whose online ranks only VIP users may open (BaseActivity.launchOnlineScore).
     */
    public boolean requiresVip;

    public GameInfo setRepeatable(boolean repeat) {
        this.repeatable = repeat;
        return (this);
    }

    public GameInfo setRanked(boolean ranked) {
        this.ranked = ranked;
        return (this);
    }

    public GameInfo setWidth(int width) {
        this.width = width;
        return (this);
    }

    public GameInfo setPageClass(Class<? extends GameScreen> pageClass) {
        this.pageClass = pageClass;
        return (this);
    }

    public GameInfo setGameId(int gameId) {
        this.gameId = gameId;
        return (this);
    }

    public GameInfo setLoaderClass(Class<? extends GameHost> loaderClass) {
        this.loaderClass = loaderClass;
        return (this);
    }

    public GameInfo setCategory(int category) {
        this.category = category;
        return (this);
    }

    /**
     * Resolves the string resource immediately; the stored tag does not follow later resource
     * changes.
     */
    public GameInfo setTagRes(int resId) {
        this.tag = ViewUtils.getStringRes(resId);
        return (this);
    }

    public GameInfo setTag(String tag) {
        this.tag = tag;
        return (this);
    }

    public interface AdCallback {
        boolean onAd(Context ctx, GameInfo info);
    }

    /**
     * One static hook shared by every GameInfo; while it is null, show returns false.
     */
    public static AdCallback callback;

    /**
     * Returns whatever the callback reports, or false if no callback is installed.
     */
    public boolean show(Context ctx) {
        if (callback == null) {
            return false;
        }
        return callback.onAd(ctx, this);
    }

    /**
     * Returns a new instance on each call. It returns null when pageClass is unset or reflection
     * raises IllegalAccessException or InstantiationException; those are only printed, not
     * rethrown.
     */
    public GameScreen createPage() {
        try {
            if (pageClass == null) {
                return null;
            }
            return pageClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}

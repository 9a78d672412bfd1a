/*
 * Turns GameRoomManager callbacks into page hooks. Each room update, room change or logo load is
 * wrapped in a Task through addAction, and the overridable hook (onRoomReady, onRoomChanged2 or
 * refreshAvatars) runs when that task completes rather than inside the callback. logoCache refers
 * to the manager's static map.
 */
package app.games.room;

import android.graphics.Bitmap;

import app.games.ui.GameRoomManager;
import app.games.ui.LogoLoadListener;
import app.timeline.Task;
import app.util.ViewUtils;

import com.telnelor.module.games.jsondata.MPlayersRoom;

import java.util.HashMap;

public class RoomBasePage extends BasePage implements LogoLoadListener, GameRoomManager.RoomUpdateListener {
    public HashMap<String, Bitmap> logoCache = GameRoomManager.logoCache;


    /**
     * A null room is dropped inside the queued task.
     */
    @Override
    public final void onRoomUpdated(final MPlayersRoom room) {
        addAction(new Task() {
            @Override
            public void onComplete() {
                if (room == null) {
                    return;
                }
                onRoomReady(room);
            }
        });
    }

    public void onRoomReady(MPlayersRoom room) {

    }

    @Override
    public final void onRoomChanged(final MPlayersRoom room) {
        // A null room is dropped before anything is queued.
        if (room == null) {
            return;
        }
        addAction(new Task() {
            @Override
            public void onComplete() {
                onRoomChanged2(room);
            }
        });
    }

    public void onRoomChanged2(MPlayersRoom room) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ViewUtils.dpToPxInt(3);
    }

    /**
     * The url is not used. Avatars refresh only when a bitmap arrived, and refreshAvatars rereads
     * every entry from logoCache.
     */
    @Override
    public void onLogoLoaded(String url, final Bitmap logo) {
        addAction(new Task() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (logo != null) {
                    refreshAvatars();
                }
            }
        });
    }

    public void refreshAvatars() {
    }
}

/*
 * Keeps one shared record of the user's current game room and of the public room list, and sends
 * the room requests (create, join, start, continue, leave, game over) to the game-room server.
 * Each request builds a JsonMap and posts it in a ThreadUtils background compute(), then handles
 * the reply in onSuccess, which may replace the held room. Two self-rescheduling Runnables on the
 * app handler poll the bound room and the room page; each poll stops once its listener is unbound
 * or after repeated failed replies. The room field is shared by the request methods and the room
 * poll, so whatever a request stores is what the next poll reports against. A static Glide-based
 * cache loads circular avatar bitmaps and caps how many loads are started for each URL.
 */
package app.games.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonMap;
import app.json.TypeToken;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.module.games.jsondata.MPlayersRoomPage;
import com.telnelor.module.games.jsondata.MRoomPlayer;

import app.context.AppInfo;
import app.crypto.ResponseParser;
import app.log.Logger2;
import app.net.User;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GameRoomManager {

    // 用户游戏房间
    public MPlayersRoom room;
    /**
     * Set by bindRoom, cleared by unbindRoomListener and clearPendingState; while it is null
     * pollRoomUpdate returns at once, which ends the polling cycle.
     */
    public RoomUpdateListener roomUpdateListener;

    public ArrayList<Object> pendingItems = new ArrayList<>();

    public interface GamePathCallback{
        public void onPathResult(boolean success,MPlayersRoom room,String path);
    }

    /// ///////////////////////////////游戏房间管理//////////////////////////////
    public static class RoomResult {
        public boolean success = false;
        public MPlayersRoom room;
        /**
         * Set only from a positive "timestamp" in a poll reply, which marks a reply with no room
         * body; applyUpdateResult then copies just this value into the held room.
         */
        public short timestamp = 0;
    }

    public interface RoomUpdateListener {
        void onRoomUpdated(MPlayersRoom playersRoom);
        void onRoomChanged(MPlayersRoom playersRoom);
    }

    /**
     * Counts consecutive failed room polls; a successful reply resets it to 0, and the third
     * failure in a row stops rescheduling.
     */
    public int updateFailCount = 0;
    /**
     * Posted on the app handler by startRoomUpdates and applyUpdateResult; the handler callbacks
     * are removed before each reschedule so only one pending poll exists at a time.
     */
    public Runnable updateRoomTask = new Runnable() {
        @Override
        public void run() {
            pollRoomUpdate();
        }
    };
    /**
     * Static, so a delay adopted from one room (createRoom, continueRoom) carries over to later
     * rooms until another positive _room_update_delay replaces it.
     */
    public static long roomUpdateDelay = 3000;

    public static GameRoomManager instance = null;

    /**
     * Double-checked creation: the unlocked check skips the lock once the singleton exists, and
     * the second check inside the lock keeps two racing callers from each creating an instance.
     */
    public static GameRoomManager getInstance(){
        if(instance != null)
            return instance;

        synchronized (GameRoomManager.class) {
            if (instance == null) {
                instance = new GameRoomManager();
            }
        }
        return instance;
    }




    /**
     * Only stores the room and listener; polling begins when startRoomUpdates is called.
     */
    public void bindRoom(RoomUpdateListener l,MPlayersRoom playersRoom){
        this.room = playersRoom;
        this.roomUpdateListener = l;
    }

    /**
     * Unbinds only when the caller is the current listener, so a screen that was already replaced
     * cannot cancel its successor's polling; it also removes the pending poll.
     */
    public void unbindRoomListener(RoomUpdateListener l){
        if(l == roomUpdateListener) {
            roomUpdateListener = null;
            AppInfo.getHandler().removeCallbacks(updateRoomTask);
        }
    }

    /**
     * Hands back the held instance when the uuids match, so the caller and the poll share one
     * object and the poll's in-place player updates reach the caller too.
     */
    public MPlayersRoom reuseRoomInstance(MPlayersRoom playersRoom){
        if(playersRoom != null && room != null){
            if(playersRoom._room_uuid != null && playersRoom._room_uuid.equals(room._room_uuid))
                return room;
        }

        return playersRoom;
    }

    // Replaces the current room only when the given one has the same uuid
    public void updatePlayersRoom(MPlayersRoom playersRoom){
        // Nothing changes when either room is null, when both are the same object, or when the new
        // room's uuid is blank; a room with another uuid is only logged.
        if(room != null && playersRoom != null){
            if(room == playersRoom){
                Logger2.logDebug("=====updatePlayersRoom=====this.mPlayersRoom == playersRoom=============");
                return;
            }

            if(DateTimeUtils.isBlank(playersRoom._room_uuid))
                return;

            String msg;
            if(playersRoom._room_uuid.equals(room._room_uuid)){
                room = playersRoom;
                msg = "=====updatePlayersRoom=====this.mPlayersRoom = playersRoom=============";
            }else{
                msg = "=====updatePlayersRoom=====!= this.mPlayersRoom._room_uuid.equals(playersRoom._room_uuid)=============";
            }
            Logger2.logDebug(msg);
            return;
        }

        Logger2.logInfo("==updatePlayersRoom==this.mPlayersRoom IS NULL============playersRoom:" + playersRoom);
    }

    /**
     * Each guard ends the cycle without rescheduling: no room, a finished game, a logged-out user,
     * no listener, or the user not being a player in the room.
     */
    public void pollRoomUpdate(){
        final MPlayersRoom playersRoom = room;
        if(playersRoom == null)
            return;

        if(playersRoom.isGameDone()){
            Logger2.logDebug("updateGameRoom=======isGameDone==========");

            return;
        }

        final User user = User.getInstance();
        if(!user.isLoggedIn())
            return;

        if(roomUpdateListener == null) {
            Logger2.logDebug("updateGameRoom=======mRoomGameUpdate IS NULL==========");

            return;
        }

        final MRoomPlayer roomPlayer = playersRoom.findUserRoomPlayer(User.getInstance().userId);
        if(roomPlayer == null){
            return;
        }
        // Drops any queued poll so that a direct call and a pending timer do not both send
        // requests.
        AppInfo.getHandler().removeCallbacks(updateRoomTask);

        // compute() runs off the main thread and only reads the captured room and player; all
        // writes to shared state wait for onSuccess.
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<RoomResult>() {
            @Override
            public RoomResult compute() {
                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_room_uuid", playersRoom._room_uuid);
                jsonMap.put("_timestamp", playersRoom._timestamp);
                jsonMap.put("_room_timestamp", playersRoom._room_timestamp);

                jsonMap.put("_game_score", roomPlayer._game_score);
                jsonMap.put("_user_id", roomPlayer._user_id);

                JsonMap respJsonMap = UserHttpClient.postJsonPlain(jsonMap, "https://203.0.113.10:9443/app/user/gameroom/update");
                if (!UserHttpClient.isResultOk(respJsonMap)) {
                    if (UserHttpClient.isSuccess(respJsonMap))
                        return null;
                    else
                        return null;
                }

                RoomResult result = new RoomResult();
                result.success = true;

                // A positive short "timestamp" means the server sent no room body, so the result
                // holds only that value and room parsing is skipped.
                short _timestamp = respJsonMap.getShortValue("timestamp");
                if(_timestamp > 0){
                    result.timestamp = _timestamp;
                    return result;
                }
                // A reply that is OK but cannot be parsed into a room is treated as a failed poll
                // (null), the same as a non-OK reply.
                MPlayersRoom room = ResponseParser.getParsedData(respJsonMap, new TypeToken<MPlayersRoom>() {});
                if(room == null)
                    return null;

                result.room = room;

                return result;
            }

            @Override
            public void onSuccess(RoomResult result) {
                super.onSuccess(result);

                Logger2.logDebug("======updateGameRoom=============result:" + result);
                // Example: three null results in a row give counts 1 and 2, which each repost the
                // task after roomUpdateDelay, then 3, which calls onUpdateFailed and posts nothing
                // more.
                if(result == null){
                    ++ updateFailCount;

                    if(updateFailCount < 3) {
                        AppInfo.getHandler().postDelayed(updateRoomTask, roomUpdateDelay);
                    }else{
                        onUpdateFailed();
                    }
                    return;
                }

                // Any non-null result breaks the failure streak, so the next three polls may fail
                // again before polling stops.
                updateFailCount = 0;

                applyUpdateResult(result);

            }

        });
    }

    /**
     * Merges a poll result into the room that is held when this runs, then always schedules the
     * next poll, whichever case was taken.
     */
    public void applyUpdateResult(RoomResult result){
        final MPlayersRoom playersRoom = room;
        // The while loop runs at most once and serves as a block that each case leaves with break;
        // it is skipped when the result failed or no room is held.
        while(result.success && playersRoom != null){
            MPlayersRoom _room = result.room;
            if(result.timestamp > 0) {
                playersRoom._timestamp = result.timestamp;
                break;
            }

            if(_room == null)
                break;

            // A different _room_timestamp means the room's makeup changed, so the new object
            // replaces the held one whole and listeners get onRoomChanged instead of a merge.
            if(_room._room_timestamp != playersRoom._room_timestamp){
                room = _room;

                if(roomUpdateListener != null)
                    roomUpdateListener.onRoomChanged(_room);

                break;
            }

            // Same room timestamp: the held room is kept and only its update timestamp and each
            // player's fields are refreshed in place.
            playersRoom._timestamp = _room._timestamp;

            for(MRoomPlayer roomPlayer : _room.mRoomPlayers) {
                MRoomPlayer curPlayer = playersRoom.findUserRoomPlayer(roomPlayer._user_id);
                if(curPlayer == null){
                    // A player unknown to the held room resets its room timestamp to 0, so the
                    // next reply's non-zero room timestamp fails the equality test and the room is
                    // replaced whole.
                    playersRoom._room_timestamp = 0;
                    continue;
                }

                curPlayer.updateRoomPlayer(roomPlayer);
            }

            if(roomUpdateListener != null)
                roomUpdateListener.onRoomUpdated(playersRoom);

            break;
        }

        // The next poll is posted even after a merge with no listener; that poll returns early
        // while the listener is null.
        AppInfo.getHandler().postDelayed(updateRoomTask, roomUpdateDelay);
    }

    /**
     * Removes any queued poll first, so calling this twice still leaves one pending poll, run
     * after roomUpdateDelay.
     */
    public void startRoomUpdates() {
        AppInfo.getHandler().removeCallbacks(updateRoomTask);
        AppInfo.getHandler().postDelayed(updateRoomTask, roomUpdateDelay);
    }

    public void stopRoomUpdate() {
        AppInfo.getHandler().removeCallbacks(updateRoomTask);
    }

    public void onUpdateFailed() {
    }

    /**
     * Same as parseRoomWithValidation with validation on, so a parsed room must also pass
     * isValidPlayersRoom.
     */
    public RoomResult parseRoom(JsonMap respJsonMap) {

        return parseRoomWithValidation(respJsonMap, true);
    }

    public RoomResult parseRoomWithValidation(JsonMap respJsonMap, boolean validate) {
        // A non-OK reply that still counts as isSuccess gives null, which joinRoomWithRetry treats
        // as a reason to retry; any other non-OK reply gives a RoomResult with success false.
        if (!UserHttpClient.isResultOk(respJsonMap)) {
            if (UserHttpClient.isSuccess(respJsonMap))
                return null;
            else
                return new RoomResult();
        }

        RoomResult result = new RoomResult();
        MPlayersRoom room = ResponseParser.getParsedData(respJsonMap, new TypeToken<MPlayersRoom>() {});
        // An OK reply without a parsable room, or with a room that fails validation, gives success
        // false and no room, which callers handle as a plain failure rather than a retry.
        if (room == null)
            return result;
        if (validate && !room.isValidPlayersRoom())
            return result;

        result.success = true;
        result.room = room;

        return result;
    }


    /**
     * Sends the game id and password; on success the new room becomes the held room and its
     * _room_update_delay, if positive, becomes the poll interval.
     */
    public void createRoom(final CLBaseActivity activity, final int gameId, final String passwd, final CreateRoomCallback listener) {
        // Drops the room listener first, so no poll result from the previous room is delivered
        // while the new room is being created.
        clearPendingState();

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<RoomResult>() {

            @Override
            public RoomResult compute() {

                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_room_passwd", passwd);
                jsonMap.put("_game_id", gameId);

                JsonMap respJsonMap = UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/gameroom/create");

                return parseRoom(respJsonMap);
            }

            @Override
            public void onSuccess(RoomResult result) {
                super.onSuccess(result);
                // Assigned even on failure, so a failed create leaves no held room (null) rather
                // than the previous one.
                room = getRoomFromResult(result);

                if (listener != null)
                    listener.onRoomResult(room != null, room);

                if (room == null) {
                    if (activity == null)
                        return;

                    activity.showShortToast(R.string.mg_game_tip_create_game_room_fail);

                    return;
                }

                // Example: a room with _room_update_delay 2000 sets the static poll delay to 2000
                // ms; 0 or a negative value keeps the current delay.
                int delay = room._room_update_delay;
                if (delay > 0)
                    roomUpdateDelay = delay;

            }
        });

    }

    public MPlayersRoom getRoomFromResult(RoomResult result) {
        if (result == null)
            return null;
        return result.room;
    }

    /**
     * Starts at attempt 1, so joinRoomWithRetry sends at most two requests when the server's reply
     * maps to null.
     */
    public void joinRoom(final CLBaseActivity activity, final String roomUuid, final String passwd, final AddRoomCallback listener) {
        clearPendingState();

        joinRoomWithRetry(activity, roomUuid, passwd, listener, 1);

    }


    /**
     * A null uuid reports failure to the listener at once without sending a request.
     */
    public void joinRoomWithRetry(final CLBaseActivity activity, final String roomUuid, final String passwd, final AddRoomCallback listener, final int retryCount) {
        if (roomUuid == null) {
            notifyResult(listener, null);
            return;
        }

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<RoomResult>() {

            @Override
            public RoomResult compute() {
                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_room_uuid", roomUuid);
                jsonMap.put("_room_passwd", passwd);

                JsonMap respJsonMap = UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/gameroom/add");

                return parseRoom(respJsonMap);
            }

            @Override
            public void onSuccess(RoomResult result) {
                super.onSuccess(result);

                // Null comes from parseRoom for a non-OK reply that isSuccess accepts; attempt 1
                // retries as attempt 2, and attempt 2 shows a data-error toast and reports
                // failure.
                if (result == null) {
                    if (retryCount >= 2) {
                        activity.showShortToast(R.string.m_tip_server_data_error);
                        notifyResult(listener, null);
                    } else {
                        joinRoomWithRetry(activity, roomUuid, passwd, listener, retryCount + 1);
                    }
                    return;
                }

                // Only a successful join replaces the held room; a failed join keeps whatever room
                // was held and shows the join-failure toast.
                if (result.success) {
                    room = result.room;
                } else {
                    activity.showShortToast(R.string.mg_game_tip_add_room_fail);

                }
                notifyResult(listener, result);

            }
        });

    }

    public void leaveRoom(String roomUuid) {
        sendRoomExit(true, roomUuid, 0, 0);
    }

    public void reportGameOver(String roomUuid, int score) {
        sendRoomExit(false, roomUuid, score, 0);
    }

    /**
     * Called with retryCount 0, so at most two requests are sent (attempts 0 and 1) before the
     * guard stops further tries.
     */
    public void sendRoomExit(final boolean leave, final String roomUuid, final int score, final int retryCount) {
        if (retryCount >= 2)
            return;

        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<Boolean>() {

            @Override
            public Boolean compute() {
                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_room_uuid", roomUuid);

                String url;
                if (leave) {
                    url = "https://203.0.113.10:9443/app/user/gameroom/leave";
                } else {
                    url = "https://203.0.113.10:9443/app/user/gameroom/gameover";

                    // Only a game-over report sends the player's score.
                    jsonMap.put("_game_score", score);
                }

                JsonMap respJsonMap = UserHttpClient.postJson(jsonMap, url);
                // A reply accepted by isSuccess returns null, which onSuccess turns into another
                // attempt; otherwise the Boolean is isResultOk and nothing more happens with it.
                if (UserHttpClient.isSuccess(respJsonMap))
                    return null;
                return UserHttpClient.isResultOk(respJsonMap);
            }

            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);

                // Only a null result retries; true or false ends the exchange and neither is
                // reported to the caller.
                if (result == null) {
                    sendRoomExit(leave, roomUuid, score, retryCount + 1);
                }

            }
        });
    }

    /**
     * Folds a null result into a plain failure, so the listener always gets a success flag and a
     * room that is null on failure.
     */
    public void notifyResult(AddRoomCallback listener, RoomResult result) {
        if (listener == null)
            return;

        if (result == null) {
            listener.onRoomResult(false, null);
            return;
        }

        listener.onRoomResult(result.success, result.room);
    }




    /**
     * Clearing the room listener makes the next room poll stop, because pollRoomUpdate returns
     * early while it is null.
     */
    public void clearPendingState() {
        roomUpdateListener = null;

        pendingItems.clear();
    }

    public static interface AddRoomCallback {
        public void onRoomResult(boolean success, MPlayersRoom playersRoom);
    }

    public static interface CreateRoomCallback {
        public void onRoomResult(boolean success, MPlayersRoom playersRoom);
    }

    public static interface StartRoomCallback {
        public void onRoomResult(boolean success, MPlayersRoom playersRoom);
    }


    /// ///////////////////////////////游戏房间管理//////////////////////////////
    public Runnable updatePageTask = new Runnable() {
        @Override
        public void run() {
            pollRoomPageUpdate();
        }
    };
    /**
     * Static like roomUpdateDelay; a positive _delay_tick_update in any page reply replaces it for
     * every later page poll.
     */
    public static long pageUpdateDelay = 5000;

    public MPlayersRoomPage roomsPage;

    public RoomsPageListener roomsPageListener;

    /**
     * Clearing the cached page makes the next poll send timestamp 0, so a page with a non-zero
     * timestamp is handed to the new listener even if it matches the page last seen.
     */
    public void setRoomsPageListener(RoomsPageListener roomsPageListener) {
        this.roomsPageListener = roomsPageListener;
        this.roomsPage = null;
    }

    /**
     * Counts consecutive failed page polls; a second failure in a row stops the page polling, and
     * a successful reply resets it.
     */
    public int pageFailCount = 0;

    /**
     * Polls the public room list, sending the last page's timestamp so page changes can be
     * detected, and reschedules itself only while a listener is bound.
     */
    public void pollRoomPageUpdate() {
        if (!User.getInstance().isLoggedIn())
            return;

        if (roomsPageListener == null) {
            Logger2.logDebug("updateGameRoomPage=======mRoomsPageUpdate IS NULL==========");

            return;
        }
        AppInfo.getHandler().removeCallbacks(updatePageTask);

        // Captured before the request so onSuccess compares the reply against the timestamp that
        // was actually sent, even if roomsPage changes meanwhile.
        final long timestamp = roomsPage != null ? roomsPage._timestamp : 0;
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<MPlayersRoomPage>() {
            @Override
            public MPlayersRoomPage compute() {
                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_timestamp", timestamp);
                JsonMap respJsonMap = UserHttpClient.postJsonPlain(jsonMap, "https://203.0.113.10:9443/app/user/gameroom/list");
                if (!UserHttpClient.isResultOk(respJsonMap)) {
                    if (UserHttpClient.isSuccess(respJsonMap))
                        return null;
                    else
                        return null;
                }

                MPlayersRoomPage roomPage = ResponseParser.getParsedData(respJsonMap, new TypeToken<MPlayersRoomPage>() {});
                if (roomPage == null)
                    return null;

                return roomPage;
            }

            @Override
            public void onSuccess(MPlayersRoomPage page) {
                super.onSuccess(page);

                // Example: the first null reply makes the count 1 and reposts after
                // pageUpdateDelay; a second null in a row makes it 2 and polling stops.
                if (page == null) {
                    ++pageFailCount;
                    if (pageFailCount > 1) {
                        return;
                    }
                    AppInfo.getHandler().postDelayed(updatePageTask, pageUpdateDelay);
                    return;
                }

                // The cached page is swapped only when none exists or the server's timestamp
                // differs from the one sent; an unchanged page keeps the cached object.
                if (roomsPage == null || timestamp != page._timestamp)
                    roomsPage = page;

                // Guarantees a non-null list on the cached page, so readers can iterate it without
                // checking for null.
                if (roomsPage.mRoomsList == null) {
                    roomsPage.mRoomsList = new ArrayList<>();
                    Logger2.logInfo("====================mPlayersRoomPage.mRoomsList == null==============");
                }

                pageFailCount = 0;
                long delay = page._delay_tick_update;
                if (delay > 0)
                    pageUpdateDelay = delay;

                // The listener is told only about a changed page, but the next poll is posted on
                // every success while a listener is bound.
                if (roomsPageListener != null) {
                    if (timestamp != page._timestamp)
                        roomsPageListener.onRoomsPage(page);
                    AppInfo.getHandler().postDelayed(updatePageTask, pageUpdateDelay);
                }
            }

        });
    }

    public static interface RoomsPageListener {
        public void onRoomsPage(MPlayersRoomPage mPlayersRoomPage);
    }

    public void unbindRoomsPageListener(RoomsPageListener listener) {
        if (listener == roomsPageListener) {
            roomsPageListener = null;
            AppInfo.getHandler().removeCallbacks(updatePageTask);
        }
    }

    /**
     * Sends the held room's uuid and number; with no held room it reports failure (and shows a
     * toast when an activity is given) without sending a request.
     */
    public void startGame(final CLBaseActivity activity, final StartRoomCallback listener) {
        final MPlayersRoom playersRoom = room;
        if (playersRoom == null) {
            if (listener != null) {
                if (activity != null)
                    activity.showShortToast(R.string.mg_game_tip_start_game_room_fail);

                listener.onRoomResult(false, null);
            }
            return;
        }

        // The request uses the room captured before it was sent, so a room swapped in meanwhile
        // does not change what is started.
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<RoomResult>() {
            @Override
            public RoomResult compute() {

                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_room_uuid", playersRoom._room_uuid);
                jsonMap.put("_room_number", playersRoom._room_number);
                JsonMap respJsonMap = UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/gameroom/start");

                return parseRoom(respJsonMap);

            }

            @Override
            public void onSuccess(RoomResult result) {
                super.onSuccess(result);
                if (listener != null) {
                    MPlayersRoom playersRoom = getRoomFromResult(result);
                    if (playersRoom == null) {
                        if (activity != null)
                            activity.showShortToast(R.string.mg_game_tip_start_game_room_fail);

                    }
                    listener.onRoomResult(playersRoom != null, playersRoom);
                }

                if (result == null) {
                    if (activity == null)
                        return;

                    activity.showShortToast(R.string.mg_game_tip_start_game_room_fail);
                    return;

                }

                // The held room is replaced only by a successful result carrying a room.
                if (result.success && result.room != null)
                    room = result.room;
            }

        });

    }

    /**
     * Asks the server to continue the given room; a successful reply replaces the held room and
     * may adopt its poll delay as createRoom does.
     */
    public void continueRoom(final CLBaseActivity activity, final String roomUuid, final CreateRoomCallback listener) {
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<RoomResult>() {

            @Override
            public RoomResult compute() {
                JsonMap jsonMap = new JsonMap();
                jsonMap.put("_room_uuid", roomUuid);

                JsonMap respJsonMap = UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/gameroom/continue");

                return parseRoom(respJsonMap);
            }

            @Override
            public void onSuccess(RoomResult result) {
                super.onSuccess(result);
                MPlayersRoom playersRoom = getRoomFromResult(result);
                // The listener is called only on success; on failure it receives no callback and
                // just the create-failure toast is shown when an activity is given.
                if (listener != null && playersRoom != null) {
                    listener.onRoomResult(true, playersRoom);
                }
                if (playersRoom == null) {
                    if (activity == null)
                        return;

                    activity.showShortToast(R.string.mg_game_tip_create_game_room_fail);
                    return;

                }

                room = playersRoom;

                int delay = room._room_update_delay;
                if (delay > 0)
                    roomUpdateDelay = delay;
            }
        });

    }

    /**
     * Asks for the room behind a game path; the path is appended to the query URL as given, and
     * the request body is an empty JsonMap.
     */
    public void queryGamePath(final CLBaseActivity activity, final GamePathCallback pathCallback, final String path) {
        ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<JsonMap>() {

            @Override
            public JsonMap compute() {

                JsonMap jsonMap = new JsonMap();
                // The raw reply is returned unparsed so onSuccess can check
                // ResponseParser.isSuccess before parsing a room from it.
                return UserHttpClient.postJson(jsonMap, "https://203.0.113.10:9443/app/user/gamepath/query/" + path);

            }

            @Override
            public void onSuccess(JsonMap respJsonMap) {
                super.onSuccess(respJsonMap);

                // On success the callback gets true with whatever room parses, which may be null;
                // on failure only a toast is shown and the callback is not called.
                if (ResponseParser.isSuccess(respJsonMap)) {
                    MPlayersRoom playersRoom = ResponseParser.getParsedData(respJsonMap, new TypeToken<MPlayersRoom>() {});
                    if (pathCallback != null)
                        pathCallback.onPathResult(true, playersRoom, path);

                } else {
                    activity.showShortToast(R.string.m_tip_server_data_error);

                }
            }


        });

    }

    // 用户头像逻辑//////////////////////////
    public static HashMap<String, Bitmap> logoCache = new HashMap<>();
    /**
     * Counts loads started per URL for the life of the process and is never reset, so a URL whose
     * loads both fail is not tried again.
     */
    public static HashMap<String, Integer> logoRequestCount = new HashMap<>();
    /**
     * Decoded once when the class is initialized; loadLogo itself never hands it out.
     */
    public static Bitmap defaultLogo = BitmapFactory.decodeResource(AppInfo.getResources(), R.drawable.m_ic_portrait);

    /**
     * Loads a circle-cropped avatar, answering from the cache when possible; the cache and counter
     * maps are only touched on the main thread because calls from other threads are reposted there
     * first.
     */
    public static void loadLogo(final CLBaseActivity activity, final String url, final LogoLoadListener listener) {
        if (DateTimeUtils.isBlank(url))
            return;

        // Off the main thread the call is reposted to the app handler, which re-enters this method
        // on the main looper through retryLoadLogo.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppInfo.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    retryLoadLogo(activity, url, listener);
                }
            });
            return;
        }

        if (listener == null) {
            return;
        }

        // A cached bitmap is delivered synchronously, before this method returns.
        Bitmap logo = logoCache.get(url);
        if (logo != null) {
            listener.onLogoLoaded(url, logo);
            return;
        }

        // Example: the first call for a URL stores 1 and the second stores 2; a third call before
        // the bitmap is cached returns without starting a load.
        Integer count = logoRequestCount.get(url);
        if (count == null) {
            count = 1;
            logoRequestCount.put(url, count);
        } else {
            if (count >= 2)
                return;

            count = count + 1;
            logoRequestCount.put(url, count);
        }

        Logger2.logDebug("_user_logo_url[" + count + "]=" + url);

        // The Glide request is tied to the activity's lifecycle, and onResourceReady is where the
        // result is cached and delivered.
        Glide.with(activity).load(Uri.parse(url)).circleCrop().into(new CustomTarget() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                Logger2.logDebug("onResourceReady-onLoadCleared:" + placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Object resourceObj, @Nullable Transition transition) {

                // A BitmapDrawable gives its bitmap and an animated GIF gives its first frame; any
                // other drawable type is dropped without caching or a callback.
                Bitmap logo = null;
                if (resourceObj instanceof BitmapDrawable) {
                    logo = ((BitmapDrawable) resourceObj).getBitmap();
                    if (listener == null || logo == null)
                        return;
                } else if (resourceObj instanceof GifDrawable) {
                    logo = ((GifDrawable) resourceObj).getFirstFrame();
                    if (listener == null || logo == null)
                        return;
                } else {
                    return;
                }

                // Only a successfully decoded bitmap is cached, so later calls for this URL skip
                // the request counter.
                logoCache.put(url, logo);

                listener.onLogoLoaded(url, logo);
            }

        });

    }

    /**
     * Re-enters loadLogo; it is the target of the main-thread repost, so on that pass the thread
     * check passes and loading continues.
     */
    public static void retryLoadLogo(CLBaseActivity activity, String url, LogoLoadListener listener) {
        loadLogo(activity, url, listener);
    }

}

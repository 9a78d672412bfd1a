/*
 * Draws a multiplayer game room as one row per player inside a render engine scene. bindRoom
 * builds the rows and registers the panel with GameRoomManager, which then calls back with room
 * data. onRoomChanged rebuilds everything, while onRoomUpdated, logo loads and local score changes
 * only rebind the existing rows. Each row is tagged with its player's user id so later updates can
 * find it. attached2 limits callbacks and unbind to the span between bindRoom and unbind.
 */
package app.game7;

import android.graphics.Bitmap;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.games.ui.GameRoomManager;
import app.games.ui.LogoLoadListener;
import app.log.Logger2;
import app.net.User;
import app.ui.node.ContainerView;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.activities.MGPlayerGameActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.module.games.jsondata.MRoomPlayer;

import game.view.PlayerRowView;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayerRoomPanel extends ContainerView implements GameRoomManager.RoomUpdateListener, LogoLoadListener {
	public RenderEngineView renderView;
	public MGPlayerGameActivity activity;
	public LinearLayoutView roomNode;
	/**
	 * True from the end of bindRoom until unbind; refresh, updateGameScore and onRoomChanged do
	 * nothing while it is false.
	 */
	public boolean attached2 = false;
	public MPlayersRoom room;

	/**
	 * rowCount receives the game's theme color and colCount its dark color; both are handed to
	 * every PlayerRowView.
	 */
	public int rowCount;
	public int colCount;

	public int avatarSize;

	public PlayerRoomPanel(MGPlayerGameActivity act, RenderEngineView view) {
		HashMap<String, Bitmap> logoCache = GameRoomManager.logoCache;
		this.activity = act;
		this.renderView = view;
		this.activity.getString(R.string.mg_game_room_score_format);

		ViewUtils.dpToPxInt(3.0F);
		ViewUtils.dpToPxInt(12.0F);
		this.avatarSize = ViewUtils.dpToPxInt(160.0F);
		setMargin(ViewUtils.dpToPxInt(2.0F));

	}

	// Room Player

	@Override
	public void onRoomUpdated(MPlayersRoom data) {
		Logger2.logDebug("======onRoomGamePlayerDataChange================");
		// Updates rows in place without a rebuild; updatePlayerNodes needs the roomNode built by
		// an earlier bindRoom.
		if(data == null) return ;
		this.room = data;
		updatePlayerNodes();
	}

	@Override
	public void onRoomChanged(MPlayersRoom data) {
		if(!this.attached2) return ;
		Logger2.logDebug("======onRoomGameUpdate================");
		if(data != null) {
			bindRoom(data);
		}
	}

	public void bindRoom(MPlayersRoom gameRoom) {
		if(gameRoom.isGameDone()){
			this.activity.handleBack();
		}
		this.room = gameRoom;
		notifyOwner();
		// Existing rows are dropped and a fresh layout is built each time, so players who left
		// disappear.
		removeAllChildren();
		this.roomNode = new LinearLayoutView() {
			@Override
			public int roundSize(int res) {
				// Every child of the layout reports avatarSize (160dp in pixels) as its round
				// size.
				return avatarSize;
			}
		};
		GameInfo game = GameRegistry.getGameItem(gameRoom._game_id);

		// The game color serves as both the scene background and the rows' color.
		int bg_color = rowCount = GameRegistry.ThemeHelper.getGameColor(game);
		this.colCount = GameRegistry.ThemeHelper.getDarkGameColor(game);
		addPlayerNodes();

		addChild(this.roomNode);
		// The panel is marked attached only after its rows are in place, so onRoomChanged ignores
		// rebuilds until the first bind has finished.
		this.attached2 = true;

		this.renderView.getRenderNodeService().setBackgroundColor2(bg_color);
		this.renderView.getRenderNodeService().addChild(this);
		registerListener();
	}

	public void unbind() {
		if(!this.attached2) {
			return ;
		}
		this.attached2 = false;
		unregisterListener();
	}


	public void addPlayerNodes() {
		ArrayList<MRoomPlayer> itr = this.room.mRoomPlayers;
		int size = itr.size();
		for (int i = 0; i < size; i++) {
         MRoomPlayer mRoomPlayer = itr.get(i);
         RenderWidget imageTextNode = new PlayerRowView(this.activity, 3, this.rowCount, this.colCount).bindPlayer(mRoomPlayer);
         // The user id becomes the node's state, which updatePlayerNodes looks up with withState.
         imageTextNode.setState(mRoomPlayer._user_id);
         if (this.room.isRoomer(mRoomPlayer._user_id)) {
            // Render type 10 marks the room owner's row.
            imageTextNode.renderType = 10;
         }
         this.roomNode.addChild(imageTextNode);
      }
		notifyParentChanged();
	}

	public void registerListener() {
		if(room == null) return ;
		// Hands this panel and the room to the manager as a listener, then starts the room
		// updates.
		GameRoomManager.getInstance().bindRoom(this, room);
		GameRoomManager.getInstance().startRoomUpdates();
	}

	public void refresh() {
		if(! this.attached2) return ;
		registerListener();
	}

	public void unregisterListener() {
		GameRoomManager.getInstance().unbindRoomListener(this);
	}

	public void updateGameScore(int game_id, int score) {
		if(! this.attached2) return ;
		if(this.room == null) return ;
		// Scores for another game are ignored; only the local user's player entry is changed.
		if(game_id != this.room._game_id) {
			return ;
		}
		MRoomPlayer player = this.room.findUserRoomPlayer(User.getInstance().userId);
		if(player != null) {
			player.updateGameScore(score);
			Logger2.logDebug("=======updateGameScore======="+score);
			// The changed room is passed back to the manager before the rows are refreshed.
			GameRoomManager.getInstance().updatePlayersRoom(this.room);
			updatePlayerNodes();
		}
	}

	@Override
	public void onLogoLoaded(String name, Bitmap logo) {
		updatePlayerNodes();
	}

	public void updatePlayerNodes() {
		ArrayList<MRoomPlayer> itr = this.room.mRoomPlayers;
		int size = itr.size();
		for (int i = 0; i < size; i++) {
			MRoomPlayer roomPlayer = itr.get(i);
			PlayerRowView imageTextNode = (PlayerRowView) this.roomNode.withState(roomPlayer._user_id);
			if(imageTextNode == null) {
				// A player with no row, such as one who joined after the last rebuild, is only
				// logged, since rows are added only through bindRoom.
				Logger2.logInfo("===updatePlayers====imageTextNode IS NULL======" + roomPlayer._user_id);
			}
			else {
				imageTextNode.bindPlayer(roomPlayer);
			}
		}
	}

}

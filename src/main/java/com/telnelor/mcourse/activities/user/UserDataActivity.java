/*
 * Shows another user's profile as a list: a header row with nickname, portrait, reward points and
 * a follow button, followed by one row per high score. onCreate reads the user id, nickname and
 * logo from the launching intent, and buildItems fills gaps from the local user cache before
 * starting a background fetch. The fetch parses the server response into a UserInfo and caches the
 * user, and onResult rebuilds items3 and notifies the adapter. The header binds from the
 * activity's fields rather than from its list item, so it reflects whatever the latest result
 * wrote there.
 */
package com.telnelor.mcourse.activities.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crypto.JsonResults;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.net.UserCache;
import app.net.UserConcern;
import app.net.UserHttpClient;
import app.task.ThreadUtils;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.RecycleViewActivity;
import com.telnelor.mcourse.activities.data.FollowHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDataActivity extends RecycleViewActivity {

    /**
     * The extra keys here must match the ones onCreate reads, and a non-positive userid makes the
     * screen close at once.
     */
    public static void start(Context context,int userid,String nickname,String logo) {
        Intent intent = new Intent(context,UserDataActivity.class);
        intent.putExtra("uid",userid);
        intent.putExtra("nickname",nickname);
        intent.putExtra("user_logo",logo);
        context.startActivity(intent);
    }
    private int userId;
    private String nickname;
    private String userLogo;
    /**
     * Backing list shared with the adapter: index 0 is always the header item (type 1), and the
     * rest are score rows (type 2).
     */
    private ArrayList<ListItem> items3 = new ArrayList<>();
    private ListAdapter adapter2;
    FollowHelper concernHelper;

    /**
     * Only overwrites the fields when a cached user exists; a null leaves the intent values in
     * place.
     */
    private void setUserInfo(UserCache userInfo) {
        if (userInfo != null) {
            this.userLogo = userInfo.avatarUrl;
            this.nickname = userInfo.nickname;
        }
    }

    private String highScoreFormat;
    private String pointsFormat;
    private int rewardPoints;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getIntExtra("uid",0);
        nickname = intent.getStringExtra("nickname");
        userLogo = intent.getStringExtra("user_logo");
        // Rejects a missing or invalid id (getIntExtra defaults to 0) before any loading starts.
        if (userId <= 0) {
            finish();
            return;
        }
        highScoreFormat = getString(R.string.high_score_format);
        pointsFormat = getString(R.string.points_format);
        setActionBarTitle("");
        buildItems();
        showAdBanner();
    }

    public static class ScoreItem{
        /**
         * Missing keys fall back to 0 through optInt and optLong, so a partial entry still yields
         * an item.
         */
        public ScoreItem(JSONObject obj) {
            score = obj.optInt("score");
            gameId = obj.optInt("game_id");
            time = obj.optLong("time");
        }
        public int score;
        public int gameId;
        public long time;
    }

    /**
     * scores stays null when the response has no score_list array, and onResult checks for that.
     */
    public static class UserInfo {
        ArrayList<ScoreItem> scores;
        ArrayList<UserConcern> badges;
        int rewardPoints;
        int userId;
        public String nickname;
        public String logoUrl;
    }
    void buildItems() {
        // The cache is consulted only when either display value is missing from the intent.
        if (TextUtils.isEmpty(userLogo) || TextUtils.isEmpty(nickname)) {
            UserCache userInfo= UserCache.getUser(userId);
            setUserInfo(userInfo);
        }
        items3.clear();
        items3.add(new ListItem(1));
       loadUserData();
    }

    void loadUserData(){


        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<UserInfo>() {
            @Override
            public UserInfo compute() {
                // Runs off the main thread; any unsuccessful response yields null, which onResult
                // treats as leaving only the header.
                JSONObject response = UserHttpClient.postForJson("https://203.0.113.10:9443/app/user/info", "user_id", userId);
                if (!JsonResults.isSuccessJson(response)) {
                    return null;
                }
                UserInfo userInfo = new UserInfo();
                userInfo.rewardPoints = response.optInt("reward_points");
                userInfo.userId = userId;
                // optString never returns null, so the nickname and logo saved below are at worst
                // empty strings.
                userInfo.nickname = response.optString("sdk_nickname");
                userInfo.logoUrl = response.optString("sdk_logourl");
                JSONArray scoreList = response.optJSONArray("score_list");
                if (scoreList != null) {
                    ArrayList<ScoreItem> scores = new ArrayList<>();
                    for (int i = 0; i < scoreList.length(); i++) {
                        // Each entry is parsed separately, so one malformed entry is logged and
                        // skipped without dropping the rest.
                        try {
                            JSONObject sJson = scoreList.getJSONObject(i);
                            ScoreItem tmpItem = new ScoreItem(sJson);
                            scores.add(tmpItem);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    userInfo.scores = scores;
                }
                userInfo.badges = UserConcern.parseList(response);
                // Refreshes the local cache that buildItems reads on later visits.
                UserCache.save(new UserCache(userInfo.userId,userInfo.nickname,userInfo.logoUrl));
                return userInfo;
            }

            @Override
            public void onSuccess(UserInfo result) {
                Log.i("USerDataActivity","server-result:"+result);
                // Rebuilds from scratch, so repeated results never duplicate rows.
                items3.clear();
                items3.add(new ListItem(1));
                // On a null result the header keeps the previous nickname, logo and points.
                if (result != null) {
                    rewardPoints = result.rewardPoints;
                    nickname = result.nickname;
                    userLogo = result.logoUrl;
                    if (result.scores != null) {
                        for (ScoreItem score : result.scores) {
                            GameInfo games = GameRegistry.getGameItem(score.gameId);
                            // Scores for game ids the registry does not know are dropped, so every
                            // type 2 row carries both a score and a game.
                            if (games == null) {
                                continue;
                            }
                            items3.add(new ListItem(2).setScore(score).setGame(games));
                        }
                    }
                    UserConcern.saveList(userId,result.badges);
                }
                // adapter2 is the adapter built in createAdapter over this same items3 list, so
                // this redraws the header and all rows.
                adapter2.notifyDataSetChanged();
            }
        });
    }
    public class ListItem {
        public ListItem(int t) {
            viewType = t;
        }
        /**
         * 1 selects the header layout and holder, 2 a score row; other values have no layout.
         */
        int viewType;

        ScoreItem score;

        GameInfo game;

        public ListItem setGame(GameInfo gameData) {
            game = gameData;
            return this;
        }

        public ListItem setScore(ScoreItem scoreItem) {
            score = scoreItem;
            return this;
        }
    }
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        adapter2 = new ListAdapter(this, items3);
       return adapter2;
    }

    class ListAdapter extends BaseRecyclerAdapter<UserDataActivity.ListItem> {

        public ListAdapter(Context context, ArrayList<ListItem> data) {
            super(context, data);
        }

        @Override
        public int getItemLayout(int viewType) {
            switch (viewType) {
                case 1:
                    return R.layout.activity_user_data_recycle_header;
                case 2:
                    return R.layout.recycle_item_user_game_data;
                default:
                    // Only types 1 and 2 are ever added to items3, so this code never reaches the
                    // default branch.
                    return 0;
            }
        }

        @Override
        public ItemHolder createViewHolder(View view, int viewType) {
            switch (viewType) {
                case 1:
                    return new HeaderViewHolder(view);
                case 2:
                    return new ScoreViewHolder(view);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Reads from items3, the same list passed to the base adapter, so view types track the
            // current rows.
            return items3.get(position).viewType;
        }
    }

    class HeaderViewHolder extends BaseRecyclerAdapter.ItemHolder {
        ImageView portrait;
        TextView title;
        TextView points;
        TextView concernButton;
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.portrait);
            title = itemView.findViewById(R.id.title);
            points = itemView.findViewById(R.id.points);
            concernButton = itemView.findViewById(R.id.btn_concern);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Reads the activity fields, not the list item, so a rebind after onResult shows the
            // fetched values.
            title.setText(nickname);
            // For example, rewardPoints 250 is passed as the string "250" into pointsFormat.
            points.setText(String.format(pointsFormat, String.valueOf(rewardPoints)));
            // An empty logo URL falls back to the bundled portrait drawable.
            if(TextUtils.isEmpty(userLogo)){
                Glide.with(UserDataActivity.this).load(R.drawable.ic_portrait).transform(new CircleCrop()).into(portrait);
            } else {
                Glide.with(UserDataActivity.this).load(userLogo).transform(new CircleCrop()).into(portrait);
            }
            // Created on the first header bind and reused for every later bind.
            if (concernHelper == null) {
                concernHelper = new FollowHelper(UserDataActivity.this);
            }
            concernHelper.bindButton(concernButton,userId);
        }
    }

    class ScoreViewHolder extends BaseRecyclerAdapter.ItemHolder {
        ImageView icon;
        TextView title;
        TextView highScore;
        public ScoreViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            highScore = itemView.findViewById(R.id.high_score);
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            // Both fields are set for type 2 items, since onResult only adds rows that have a
            // matching game.
            ScoreItem tmpScore = items3.get(position).score;
            GameInfo game = items3.get(position).game;
            title.setText(game.tag);
            highScore.setText(String.format(highScoreFormat,String.valueOf(tmpScore.score)));
            icon.setImageBitmap(GameRegistry.ThemeHelper.loadIconSized(game.category, ViewUtils.dpToPxInt(40), GameRegistry.ThemeHelper.getGameColor(game)));

        }
    }


}

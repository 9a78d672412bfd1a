/*
 * Shows a two-tab list of concern relations: the left tab lists pairs where the logged-in user is
 * the sender, the right tab pairs where they are the receiver. A search-box row and the latest
 * user search results sit above them. reloadList rebuilds the shared items2 list from searchState
 * and UserManager.user, and the adapter picks a layout and holder from each item's kind.
 * Background callbacks for the summary, the search and the user-info sync update shared state and
 * then call refreshList. refreshList rebuilds without queueing new fetches. onResume reloads with
 * fetching allowed.
 */
package com.telnelor.mcourse.activities.my;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import app.crypto.JsonResults;
import app.net.UserCache;
import app.net.UserConcern;
import app.net.UserConcern.ConcernList;
import app.net.UserHttpClient;
import app.net.UserManager;
import app.task.ThreadUtils;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.BaseRecyclerAdapter.ItemHolder;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.RecycleViewActivity;
import com.telnelor.mcourse.activities.user.UserDataActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyConcernActivity extends RecycleViewActivity implements View.OnClickListener {
    //left tab for the users i concern.
    //right tab for concerned me.
    TextView tabLeft, tabRight;
    /**
     * 0 is the left tab, which matches concerns on fromUserId; 1 is the right tab, which matches
     * on toUserId. Only onClick changes it.
     */
    int tabMode = 0;
    /**
     * Backing list handed to the adapter in createAdapter; reloadList clears and refills this same
     * instance, so the adapter never needs a new list.
     */
    ArrayList<UserConcern> items2 = new ArrayList<>();

    /**
     * Fetches user info for ids that were missing from the UserCache; a null or empty list
     * does nothing. A failed request yields null and leaves the list as it is, while success saves
     * the response into UserCache and rebuilds the rows so names and avatars appear.
     */
    private void syncConcerns(ArrayList<Integer> ownerIds) {
        if (ownerIds == null || ownerIds.size() == 0) {
            Log.d("MyConcernActivity", "============loadLogoFromServer-null:" + ownerIds);
            return;
        }
        Log.d("MyConcernActivity", "============loadLogoFromServer-size:" + ownerIds.size());
        ThreadUtils.BackgroundTask<Boolean> callback = new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success == null) {
                    return;
                }
                refreshList();
            }

            @Override
            public Boolean compute() {
                // Copies the captured Integer list into an int array for queryUsers, unboxing each
                // id.
                int[] ids = new int[ownerIds.size()];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = ownerIds.get(i);
                }
                JSONObject object = UserHttpClient.postForJson("https://203.0.113.10:9443/app/user/concern/users", "user_ids", ids);
                if (!JsonResults.isSuccessJson(object)) {
                    return null;
                }
                JSONArray array = object.optJSONArray("score_list");
                if (array != null) {
                    UserCache.saveFromJson(object);
                }
                return true;
            }
        };
        ThreadUtils.executeIo(callback);
    }

    /**
     * Does nothing unless requireLogin passes. Rows are always built in this order: the search
     * box, then the search results, then the current tab's concerns. Example: with owner 5 on tab
     * 0, a concern from 5 to 9 is listed, toUser is looked up in memory only, not in the store,
     * and if it is still missing, 9 is queued for syncConcerns when allowAsync is true.
     */
    private void reloadList(boolean allowAsync) {
        if (!requireLogin()) {
            return;
        }
        int ownnerId = UserManager.user.userId;
        items2.clear();
        //add the search box
        items2.add(new UserConcern().setKind(0));
        //add search results
        for (UserCache item : searchState.scores) {
            UserConcern resultItem = new UserConcern().setKind(1).setData(item);
            items2.add(resultItem);
        }
        //add concerns
        // ids of users whose info is not cached yet
        ArrayList<Integer> userIds = null;
        for (UserConcern item : UserManager.user.concerns) {
            // 0 means the user was resolved from the cache; only positive ids are queued.
            int missedUserId = 0;
            if (tabMode != 1) {
                if (ownnerId == item.userId) {
                    items2.add(item);
                    if (item.toUser == null) {
                        item.toUser = UserCache.loadUser(item.cnId, false);
                    }
                    if (item.toUser == null) {
                        missedUserId = item.cnId;
                    }
                }
            } else {
                if (ownnerId == item.cnId) {
                    items2.add(item);
                    if (item.fromUser == null) {
                        item.fromUser = UserCache.loadUser(item.userId, false);
                    }
                    if (item.fromUser == null) {
                        missedUserId = item.userId;
                    }
                }
            }
            // refreshList passes false, so a rebuild that follows a sync cannot request the same
            // still-missing users again and loop.
            if (allowAsync && missedUserId > 0) {
                if (userIds == null) {
                    userIds = new ArrayList<>();
                }
                userIds.add(missedUserId);
            }
        }
        if (items2.size() <= 1) {
            showEmptyTip(R.string.my_concern_me_empty);
        } else {
            hideEmptyTip();
        }

        // Rows are shown before the sync starts, so unresolved users appear with a blank title and
        // the default portrait until their info arrives.
        adapter.notifyDataSetChanged();
        syncConcerns(userIds);
    }

    private void refreshList() {
        reloadList(false);
    }

    /**
     * Skips when not logged in. Otherwise it fetches the concern summary in the background, and in
     * onResult applies it with summary.apply() before rebuilding. A failed request returns null
     * and changes nothing.
     */
    private void loadConcernSummary() {
        if (!UserManager.isLoggedIn()) {
            return;
        }
        ThreadUtils.BackgroundTask<ConcernList> callback = new ThreadUtils.BackgroundTask<ConcernList>() {
            @Override
            public void onSuccess(ConcernList summary) {
                if (summary == null) {
                    return;
                }
                summary.apply();
                refreshList();
            }

            @Override
            public ConcernList compute() {
                JSONObject object = UserHttpClient.postForJson("https://203.0.113.10:9443/app/user/concern/list");
                if (!JsonResults.isSuccessJson(object)) {
                    return null;
                }
                ConcernList res = new ConcernList();
                res.parse(object);
                return res;
            }

        };
        ThreadUtils.executeIo(callback);
    }

    /**
     * keyword mirrors the search input so the text can be restored when the row is rebound; scores
     * holds the results of the last successful search.
     */
    public static class SearchState {
        public String keyword;
        ArrayList<UserCache> scores = new ArrayList<>();
    }

    SearchState searchState = new SearchState();

    /**
     * The loading mask is hidden in onResult whatever the outcome. A failed request or a missing
     * score_list returns null, which keeps the previous results. Otherwise the results replace the
     * old ones and the list is rebuilt.
     */
    protected void searchUsers(String keyword) {
        showLoadingMask();
        ThreadUtils.BackgroundTask<ArrayList<UserCache>> callback = new ThreadUtils.BackgroundTask<ArrayList<UserCache>>() {
            @Override
            public void onSuccess(ArrayList<UserCache> scores) {
                hideLoadingMask();
                if (scores == null) {
                    return;
                }
                searchState.scores.clear();
                searchState.scores.addAll(scores);
                refreshList();
            }

            @Override
            public ArrayList<UserCache> compute() {
                JSONObject object = UserHttpClient.postForJson("https://203.0.113.10:9443/app/user/concern/search", "keyword", keyword);
                if (!JsonResults.isSuccessJson(object)) {
                    return null;
                }
                JSONArray array = object.optJSONArray("score_list");
                if (array == null) {
                    return null;
                }

                ArrayList<UserCache> re = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject item = array.getJSONObject(i);
                        UserCache si = new UserCache(item);
                        re.add(si);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
                return re;
            }

        };
        ThreadUtils.executeIo(callback);
    }

    public class SearchViewHolder extends ItemHolder {
        EditText searchInput;
        TextView searchButton;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            searchInput = itemView.findViewById(R.id.search_content);
            searchButton = itemView.findViewById(R.id.search_submit);

            searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null) {
                        return;
                    }
                    // Keeps keyword current on every edit so bindItem can put the text back after
                    // the row is recycled.
                    searchState.keyword = searchInput.getText().toString();
                }
            });
            searchButton.setOnClickListener(this::onSearchClick);
        }


        @Override
        public void bind(int index) {
            super.bind(index);
            // setText fires the watcher above, which writes the same text back into keyword.
            searchInput.setText(searchState.keyword);
        }

        void onSearchClick(View view) {
            searchUsers(searchInput.getText().toString());
        }
    }

    public class ConcernViewHolder extends ItemHolder {

        ImageView avatar;
        TextView title;
        TextView concernButton;

        public ConcernViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            concernButton = itemView.findViewById(R.id.btn_concern);
            itemView.setOnClickListener(v -> onItemClick());
        }

        /**
         * A search result opens that user with the nickname and avatar it already has. A concern
         * row opens the side of the pair that is not the current user and passes null for the
         * nickname and avatar.
         */
        public void onItemClick() {
            UserConcern item = items2.get(getAdapterPosition());
            if (item.kind == 1) {
                UserCache scoreItem = (UserCache) item.data;
                UserDataActivity.start(MyConcernActivity.this, scoreItem.userId, scoreItem.nickname, scoreItem.avatarUrl);
            } else {
                int fromUserId = item.userId;
                //open the other user of the pair
                int userId = fromUserId == UserManager.user.userId ? item.cnId : fromUserId;
                UserDataActivity.start(MyConcernActivity.this, userId, null, null);
            }
        }

        /**
         * Search results hide the concern button. Concern rows read toUser on tab 0 and fromUser
         * on tab 1, the same side that reloadList resolved for that tab.
         */
        @Override
        public void bind(int index) {
            super.bind(index);
            UserConcern item = items2.get(index);
            if (item.kind == 1) {
                ViewUtils.setVisibilityValue(concernButton, View.GONE);

                UserCache scoreItem = (UserCache) item.data;
                title.setText(scoreItem.nickname);
                Glide.with(MyConcernActivity.this).load(scoreItem.avatarUrl).placeholder(R.drawable.ic_portrait).transform(new CircleCrop()).into(avatar);
            } else {
                ViewUtils.setVisibilityValue(concernButton, View.VISIBLE);
                UserCache userInfo = null;
                if (tabMode == 0) {
                    userInfo = item.toUser;
                } else if (tabMode == 1) {
                    userInfo = item.fromUser;
                }
                if (userInfo == null) {
                    //user info is not loaded yet.
                    title.setText("");
                    Glide.with(MyConcernActivity.this).load(Integer.valueOf(R.drawable.ic_portrait)).transform(new CircleCrop()).into(avatar);
                } else {
                    title.setText(userInfo.nickname);
                    Glide.with(MyConcernActivity.this).load(userInfo.avatarUrl).placeholder(R.drawable.ic_portrait).transform(new CircleCrop()).into(avatar);
                }
                // mutual takes priority; otherwise tab 0 shows the already-concerned text and tab
                // 1 offers to add a concern back.
                if (item.mutual) {
                    concernButton.setText(R.string.btn_concern_both);
                } else if (tabMode == 0) {
                    concernButton.setText(R.string.btn_concern_ok);
                } else {
                    concernButton.setText(R.string.btn_add_concern);
                }
            }
        }
    }

    /**
     * The view type is the item's kind. Only kind 0 gets the search layout and SearchViewHolder;
     * every other kind, search results included, uses the concern layout and ConcernViewHolder,
     * which branches on kind itself.
     */
    public class ConcernAdapter extends BaseRecyclerAdapter<UserConcern> {

        public ConcernAdapter(Context context, ArrayList<UserConcern> list) {
            super(context, list);
        }


        @Override
        public int getItemLayout(int viewType) {
            switch (viewType) {
                case 0:
                    return R.layout.recycle_item_concern_search;
            }
            return R.layout.recycle_item_user_concern;
        }

        @Override
        public ItemHolder createViewHolder(View view, int viewType) {
            switch (viewType) {
                case 0:
                    return new SearchViewHolder(view);
            }
            return new ConcernViewHolder(view);
        }

        @Override
        public int getItemViewType(int position) {
            return items2.get(position).kind;
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ConcernAdapter(this, items2);
    }

    /**
     * Marks exactly one tab as selected, the one whose id matches.
     */
    void updateTabs(int id) {
        tabLeft.setSelected(id == R.id.tab_left);
        tabRight.setSelected(id == R.id.tab_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_left:
                // Clicking the tab that is already active returns early and skips the rebuild.
                if (tabMode == 0) {
                    return;
                }
                tabMode = 0;
                // Switching tabs uses refreshList, which queues no fetch, so users of the new tab
                // who are missing from the cache stay blank until the next onResume.
                refreshList();
                Log.d("MyConcernActivity", "Click Left");
                updateTabs(R.id.tab_left);
                break;
            case R.id.tab_right:
                if (tabMode == 1) {
                    return;
                }
                tabMode = 1;
                refreshList();
                Log.d("MyConcernActivity", "Click Right");
                updateTabs(R.id.tab_right);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initActionBar also starts the summary load, so the tabs exist before any rebuild reads
        // tabMode.
        initActionBar();
        showAdBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //always refresh the concern list on resume.
        reloadList(true);
    }

    /**
     * Replaces the action bar title with the custom tab layout and wires both tabs to onClick. The
     * left tab is marked selected to match the starting tabMode of 0, and the concern summary
     * request is started last.
     */
    void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        Log.d("MyConcernActivity", "updateActionBar:" + actionBar.getHeight());
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setCustomView(R.layout.action_bar_myconcern_tab);
        View actionBarView = getSupportActionBar().getCustomView();
        tabLeft = actionBarView.findViewById(R.id.tab_left);
        tabLeft.setOnClickListener(this);
        tabRight = actionBarView.findViewById(R.id.tab_right);
        tabRight.setOnClickListener(this);
        updateTabs(R.id.tab_left);

        loadConcernSummary();
    }
}

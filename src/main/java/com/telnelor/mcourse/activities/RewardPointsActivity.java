/*
 * Lists daily reward-point tasks and lets the user start each one. loadRewards builds the rows off
 * the main thread and replaces the inherited items list, which RewardAdapter displays with a
 * header row (view type 1) and task rows (view type 2). Row clicks either post an event and close
 * the screen, request a reward through RewardHelper or show the rewarded video. Results flow back
 * into rewardStates, which createRewardItem reads on the next load, for example after event 49.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.net.UserManager;
import app.task.ThreadUtils;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.ViewUtils;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.data.RewardHelper;

import java.util.ArrayList;

public class RewardPointsActivity extends RecycleViewActivity<RewardPointsActivity.RewardItem> {

    /**
     * Per-task state keyed by task type: 0 shows the points label and is clickable, 1 shows a
     * loading text and is not clickable, 2 shows the finished text. A missing key reads as 0.
     */
    SparseIntArray rewardStates = new SparseIntArray();
    String finishFormat;

    @Override
    public void onEvent(int eventCode, Object data) {
        super.onEvent(eventCode, data);
        if (eventCode == 49) {
            loadRewards();
        }
    }

    /**
     * Only records the outcome in rewardStates and does not redraw. The row picks up the new state
     * the next time loadRewards rebuilds the list. A failure resets to 0 so the task can be tried
     * again.
     */
    public void setRewardResult(int type, boolean success) {
        if (success) {
            synchronized (rewardStates) {
                rewardStates.put(type, 2);
            }
        } else  {
            synchronized (rewardStates) {
                rewardStates.put(type, 0);
            }
            showToast(R.string.daily_reward_fail);
        }
    }

    int getRewardState(int type) {
        synchronized (rewardStates) {
            return rewardStates.get(type, 0);
        }
    }

    RewardItem createRewardItem(int type) {
        RewardItem item = new RewardItem(type);
        // A task that RewardHelper reports finished is shown as done (2), unless AppInfo.debug
        // is set, in which case only the in-memory state counts.
        item.setState((RewardHelper.isFinished(type) && !AppInfo.debug? 2 : getRewardState(type)));
        return item;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so it already holds if the inherited onCreate reads
        // it.
        adStyle = 3;
        super.onCreate(savedInstanceState);
        finishFormat = getString(R.string.format_daily_reward_finish);
        loadRewards();
        setActionBarTitleRes(R.string.my_earn_reward_points);
    }

    void loadRewards() {
        // Label strings are read here on the calling thread and captured as finals for the
        // background builder.
        final String reward10 = getString(R.string.reward_points_10);
        final String reward20 = getString(R.string.reward_points_20);
        final String reward50 = getString(R.string.reward_points_50);
        final String reward5 = getString(R.string.reward_points_5);

        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<RewardItem>>() {
            @Override
            public ArrayList<RewardItem> compute() {
                ArrayList<RewardItem> items = new ArrayList<>();
                // Header row: view type 1 with the tip title and the ad banner; it has no label or
                // state.
                items.add(new RewardItem(1).setViewType(1).setTitle(getString(R.string.label_reward_points_tip)));
                items.add(createRewardItem(2)
                        .setLabel(reward10)
                        .setTitle(getString(R.string.label_daily_reward_login)));
                items.add(createRewardItem(3)
                        .setLabel(reward5)
                        .setTitle(getString(R.string.label_daily_reward_share_timeline)));
                items.add(createRewardItem(4)
                        .setLabel(reward5)
                        .setTitle(getString(R.string.label_daily_reward_share_friends)));
                items.add(createRewardItem(5)
                        .setLabel(reward10)
                        .setTitle(getString(R.string.label_daily_reward_train)));

                items.add(createRewardItem(6)
                        .setLabel(reward20)
                        .setTitle(getString(R.string.label_daily_train_reward)));
                // The video reward row (type 7) is only added when ads are not disabled.
                if (AppInfo.adsEnabled) {
                    items.add(createRewardItem(7)
                            .setHighlighted(true)
                            .setLabel(reward50)
                            .setActionLabel(getString(R.string.label_daily_video_reward_finish))
                            .setTitle(getString(R.string.label_daily_video_reward)));
                }
                return items;
            }

            @Override
            public void onSuccess(ArrayList<RewardItem> rewardItems) {
                // Guards against a result arriving when no adapter was created.
                if (adapter == null) return;
                // The list is changed in place because the adapter was built on this same field in
                // createAdapter.
                items.clear();
                items.addAll(rewardItems);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One row of the reward list. The setters return this so rows can be built in a chain, and
     * viewType 2 is the default task row.
     */
    class RewardItem {
        String title;
        String actionLabel;
        String label;
        int viewType = 2;
        int type;
        int state = 0;
        boolean highlighted = false;

        public RewardItem(int type) {
            this.type = type;
        }

        public RewardItem setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public RewardItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public RewardItem setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            return this;
        }

        public RewardItem setState(int state) {
            this.state = state;
            return this;
        }

        public RewardItem setActionLabel(String actionLabel) {
            this.actionLabel = actionLabel;
            return this;
        }

        public RewardItem setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    @Override
    protected BaseRecyclerAdapter<RewardItem> createAdapter() {
        return new RewardAdapter(this, items);
    }

    class RewardViewHolder extends BaseRecyclerAdapter.ItemHolder {

        TextView rewardPoints;
        TextView title;
        ImageView arrow;
        public int viewType;

        public RewardViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // Header holders get only a title and the ad banner; reward points text and arrow
            // exist only in view type 2, which is why bind touches them only for that type.
            switch (viewType) {
                case 1:
                    title = itemView.findViewById(R.id.title);
                    showAd((ViewGroup) itemView.findViewById(R.id.ad_banner_container));
                    break;
                case 2:
                    title = itemView.findViewById(R.id.title);
                    rewardPoints = itemView.findViewById(R.id.reward_points);
                    arrow = itemView.findViewById(R.id.arrow);
                    break;
            }
        }

        public void onItemClick() {
            RewardItem item = items.get(getAdapterPosition());
            // The video reward is checked before the login check, so it works for users who are
            // not logged in.
            if (item.type == 7) {
                showRewardDialog();
                return;
            }
            if (!UserManager.isLoggedIn()) {
                showToast(R.string.tip_unlogin_user);
                return;
            }
            Log.d("RewardPointsActivity", "onClickItem:"+item.type);
            switch (item.type) {
                case 6:
                    BaseActivity.postEventCode(19);
                    finish();
                    break;
                case 2:
                    // The map and the item are both set to 1 before the request returns, so this
                    // row and any rebuilt list show the loading state. bind then refreshes just
                    // this row.
                    synchronized (RewardPointsActivity.this.rewardStates) {
                        RewardPointsActivity.this.rewardStates.put(2, 1); // 刷新状态
                    }
                    // The callback reports success or failure through setRewardResult.
                    RewardHelper.requestReward(RewardPointsActivity.this, true, 2, (type, success) -> setRewardResult(type, success));
                    item.setState(1);
                    bind(getAdapterPosition());
                    break;
                case 4:
                case 3:
                    // Both share tasks (3 and 4) post the same event, 17 with argument 1, and
                    // close the screen.
                    BaseActivity.postEvent(17, 1);
                    finish();
                    break;
                case 5:
                    BaseActivity.postEventCode(18);
                    finish();
                    break;
                case 7:
                    showRewardDialog();
                    break;
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            RewardItem item = items.get(position);
            title.setText(item.title);
            int titleColor = ViewUtils.getColor2(item.highlighted? R.color.mc_text_select : R.color.mc_text);
            title.setTextColor(titleColor);
            switch (viewType) {
                case 2:
                    boolean clickable = true;
                    switch (item.state) {
                        case 0:
                            // An idle video row is shown as loading and made unclickable while
                            // adPlacement is 1.
                            if (item.type == 7 && adPlacement == 1) {
                                clickable = false;
                                itemView.setOnClickListener(null);
                                rewardPoints.setText(R.string.reward_video_loading);
                                ViewUtils.setVisibilityValue(arrow, View.GONE);
                            }
                            if (clickable) {
                                itemView.setOnClickListener(v -> onItemClick());
                                rewardPoints.setText(item.label);
                                ViewUtils.setVisibilityValue(arrow, View.VISIBLE);
                            }
                            break;
                        case 1:
                            itemView.setOnClickListener(null);
                            ViewUtils.setVisibilityValue(arrow, View.GONE);
                            rewardPoints.setText(R.string.reward_loading);
                            break;
                        case 2:
                            // A finished video row stays clickable with its arrow, while other
                            // finished tasks are disabled. All of them show finishFormat filled
                            // with the points RewardHelper reports for that type.
                            if (item.type == 7) {
                                itemView.setOnClickListener(v -> onItemClick());
                                ViewUtils.setVisibilityValue(arrow, View.VISIBLE);
                            } else {
                                itemView.setOnClickListener(null);
                                ViewUtils.setVisibilityValue(arrow, View.GONE);
                            }
                            rewardPoints.setText(String.format(finishFormat, String.valueOf(RewardHelper.getRewardPoints(item.type))));
                            break;
                    }
            }
        }

        void showRewardDialog() {
            // Registers setRewardResult as the video's reward callback and then shows the video.
            RewardPointsActivity.this.getRewardVideoAd().setOnRewardListener(RewardPointsActivity.this::setRewardResult).show();
        }

    }

    class RewardAdapter extends BaseRecyclerAdapter<RewardItem> {

        public RewardAdapter(Context context, ArrayList<RewardItem> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            if (viewType == 1) return R.layout.recycle_item_ad_label_tip;
            return R.layout.recycle_item_reward_points;
        }

        @Override
        public ItemHolder createViewHolder(View itemView, int viewType) {
            return new RewardViewHolder(itemView, viewType);
        }

        /**
         * Uses the row's own viewType, so the header row gets the ad-tip layout and view-type-1
         * holder.
         */
        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }
    }
}

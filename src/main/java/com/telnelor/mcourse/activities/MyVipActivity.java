/*
 * Shows the VIP purchase screen as a RecyclerView with two rows. A describe row shows the user's
 * VIP date and points; a buy row shows eight price options, month plans at indices 0 to 3 and
 * points plans at 4 to 7. Tapping an option stores its index in the shared selectedIndex and calls
 * refreshPrice, which puts that option's discounted price in the title and rebinds the list to
 * move the highlight. Submit maps the index to a pay type and starts payment through PayManager.
 * Payment progress comes back as events 81 to 84 in onEvent, which continues, checks or aborts the
 * order and hides the loading mask.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appsdk.core.stats.StatsTracker;
import com.appsdk.core.account.ConcernData;
import com.telnelor.pay.PayOrder;
import com.telnelor.util.ViewUtils;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.adapter.BaseRecycleAdapter;
import com.telnelor.mcourse.activities.data.PayManager;

import java.util.ArrayList;

public class MyVipActivity extends BaseActivity {
    /**
     * Filled by buildItems before the adapter is built; each item's viewType picks its row layout
     * and holder.
     */
    ArrayList<VipItem> items = new ArrayList<>();
    VipAdapter adapter;
    TextView titleView;
    String describeFormat;
    /**
     * Index of the chosen option, 0 to 7; it starts at 2, the six-month plan.
     */
    int selectedIndex = 2;
    RecyclerView recyclerView;

    /**
     * Order received with event 81, kept so event 84 can check it.
     */
    private PayOrder pendingOrder;

    /**
     * Example: with selectedIndex 2, the buy_describe_format string is filled with the six-month
     * discount text. notifyDataSetChanged then rebinds the buy row so setChosen moves the
     * highlight.
     */
    void refreshPrice() {
        ViewUtils.setText(titleView, String.format(describeFormat, getDiscountText(selectedIndex)));
        adapter.notifyDataSetChanged();
    }

    void onSubmitClick(View view) {
        Log.d("MyVipActivity", "submitPay--------------");
        // Stops when requireLogin fails, before any stats or payment call.
        if (!requireLogin()) {
            return;
        }
        Log.d("MyVipActivity", "buyItemIndex:" + selectedIndex);
        // Map the selected option to its pay type
        int buyType;
        // Month options 0 to 3 map to pay types 1 to 4, and points options 4 to 7 map to 10 to 13;
        // for example, index 5 sends type 11. Any other index returns without paying.
        switch (selectedIndex) {
            case 0:
                buyType = 1;
                break;
            case 1:
                buyType = 2;
                break;
            case 2:
                buyType = 3;
                break;
            case 3:
                buyType = 4;
                break;
            case 4:
                buyType = 10;
                break;
            case 5:
                buyType = 11;
                break;
            case 6:
                buyType = 12;
                break;
            case 7:
                buyType = 13;
                break;
            default:
                return;
        }
        StatsTracker.recordClick("system","click_pay_type_"+buyType);

        // The mask stays up until event 81 with null data, event 82 or event 84 hides it.
        fadeInLoadingMask();
        PayManager.startPay(this,buyType);
    }

    @Override
    public void onEvent(int event, Object data) {
        super.onEvent(event, data);
        // Event 32 rebinds the rows so the VIP date and points come from the current user state.
        if (event == 32) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (event == 81) {
            if (data == null) {
                hideLoadingMaskInstant();
            } else {
                pendingOrder = (PayOrder) data;
                PayManager.onPayOrder(this,pendingOrder);
            }
        } else if (event == 82) {
            StatsTracker.recordClick("system","click_pay_order_fail");
            showToast(R.string.pay_order_fail);
            hideLoadingMaskInstant();
        } else if (event == 83) {
            StatsTracker.recordClick("system","click_pay_order_true");
        } else if (event == 84) {
            PayManager.checkOrder(pendingOrder);
            hideLoadingMaskInstant();
        }
    }

    /**
     * Type 1 is the describe row and type 2 the buy row; VipAdapter and VipViewHolder switch on
     * these same numbers.
     */
    void buildItems() {
        items.add(new VipItem(1));
        items.add(new VipItem(2));
    }


    /**
     * Returns the undiscounted price text for an option index, which the holder shows struck
     * through; an index outside 0 to 7 gives an empty string.
     */
    String getOptionName(int type) {
        int id;
        switch (type) {
            case 0:
                id = R.string.label_buy_1_money;
                break;
            case 1:
                id = R.string.label_buy_3_money;
                break;
            case 2:
                id = R.string.label_buy_6_money;
                break;
            case 3:
                id = R.string.label_buy_12_money;
                break;
            case 4:
                id = R.string.label_buy_points_1_money;
                break;
            case 5:
                id = R.string.label_buy_points_3_money;
                break;
            case 6:
                id = R.string.label_buy_points_6_money;
                break;
            case 7:
                id = R.string.label_buy_points_12_money;
                break;
            default:
                return "";

        }
        return getString(id);
    }

    /**
     * Uses the same index mapping as getOptionName, but for the discounted price; bind shows it in
     * each option row and refreshPrice puts it in the title.
     */
    String getDiscountText(int type) {
        int id;
        switch (type) {
            case 0:
                id = R.string.label_buy_1_discount_money;
                break;
            case 1:
                id = R.string.label_buy_3_discount_money;
                break;
            case 2:
                id = R.string.label_buy_6_discount_money;
                break;
            case 3:
                id = R.string.label_buy_12_discount_money;
                break;
            case 4:
                id = R.string.label_buy_points_1_discount_money;
                break;
            case 5:
                id = R.string.label_buy_points_3_discount_money;
                break;
            case 6:
                id = R.string.label_buy_points_6_discount_money;
                break;
            case 7:
                id = R.string.label_buy_points_12_discount_money;
                break;
            default:
                return "";

        }
        return getString(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be filled before the adapter is created from it.
        buildItems();
        setContentView(R.layout.activity_app_coins);
        describeFormat = getString(R.string.buy_describe_format);
        recyclerView = findViewById(R.id.recycle_view);

        adapter = new VipAdapter(this, items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        titleView = findViewById(R.id.label_buy_title);
        findViewById(R.id.submit_buy).setOnClickListener(this::onSubmitClick);

        setActionBarTitleRes(R.string.label_my_vip);

        // Fills the title for the default selection once the views exist.
        refreshPrice();
    }

    class VipItem {
        public int viewType;

        public VipItem(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Wraps one option view inside the buy row; bind sets optionIndex, which tells a click which
     * option this view stands for.
     */
    class BuyOptionHolder {
        public int optionIndex;
        View rootView;
        TextView titleText;
        TextView sourceFeeText;
        TextView discountFeeText;
        TextView vipTagText;

        public BuyOptionHolder(View view) {
            rootView = view;
            titleText = (TextView) view.findViewById(R.id.title);
            sourceFeeText = (TextView) view.findViewById(R.id.source_fee);
            discountFeeText = (TextView) view.findViewById(R.id.discount_fee);
            vipTagText = (TextView) view.findViewById(R.id.title_vip);

            TextPaint paint = sourceFeeText.getPaint();
            if (paint != null) {
                // Strikes through the original price text on this option.
                paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            view.setOnClickListener(this::onOptionClick);
        }

        void onOptionClick(View view) {
            // Writes the outer activity's selection, then refreshPrice rebinds the list so the
            // highlight follows.
            selectedIndex = optionIndex;
            refreshPrice();
        }


        public void setChosen(boolean chosen) {
            // Marks the option view as selected; bind calls this for every option on each rebind.
            rootView.setSelected(chosen);
        }

    }

    /**
     * Holder for both row types; only the views for its viewType are looked up, so the other
     * type's fields stay null.
     */
    class VipViewHolder extends BaseRecycleAdapter.BaseViewHolder {
        public int viewType;
        TextView buyWechatText;
        BuyOptionHolder[] buyOptions;
        TextView vipTitleText;
        TextView describeText;
        TextView myVipLabelText;
        TextView myVipDateText;
        TextView rewardsLabelText;
        TextView rewardsText;

        public VipViewHolder(@NonNull View view, int viewType) {
            super(view);
            this.viewType = viewType;
            switch (viewType) {
                case 1:
                    vipTitleText = (TextView) view.findViewById(R.id.title);
                    describeText = (TextView) view.findViewById(R.id.describe);
                    myVipLabelText = (TextView) view.findViewById(R.id.label_my_vip);
                    myVipDateText = (TextView) view.findViewById(R.id.my_vip_date);
                    rewardsLabelText = (TextView) view.findViewById(R.id.label_rewards);
                    rewardsText = (TextView) view.findViewById(R.id.rewards);
                    break;
                case 2:
                    buyWechatText = (TextView) view.findViewById(R.id.buy_wechat);
                    // Slot indices match the option indices and selectedIndex.
                    buyOptions = new BuyOptionHolder[8];
                    buyOptions[0] = new BuyOptionHolder(view.findViewById(R.id.buy1));
                    buyOptions[1] = new BuyOptionHolder(view.findViewById(R.id.buy2));
                    buyOptions[2] = new BuyOptionHolder(view.findViewById(R.id.buy3));
                    buyOptions[3] = new BuyOptionHolder(view.findViewById(R.id.buy4));
                    buyOptions[4] = new BuyOptionHolder(view.findViewById(R.id.buy5));
                    buyOptions[5] = new BuyOptionHolder(view.findViewById(R.id.buy6));
                    buyOptions[6] = new BuyOptionHolder(view.findViewById(R.id.buy7));
                    buyOptions[7] = new BuyOptionHolder(view.findViewById(R.id.buy8));
                    break;

            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            switch (viewType) {
                case 1:
                    vipTitleText.setText(R.string.label_vip_feature_title);
                    describeText.setText(R.string.label_vip_feature);
                    myVipLabelText.setText(R.string.label_my_vip);
                    // VIP date and points are read from the user state on every bind, so each
                    // notify shows current values.
                    myVipDateText.setText(ConcernData.state.getVipDate());
                    rewardsLabelText.setText(R.string.label_now_mypoints);
                    rewardsText.setText(ConcernData.state.getPoints());
                    break;
                case 2:
                    // Month options 0 to 3 get their title, both prices and their index here; the
                    // points options go through bindPointOption.
                    buyOptions[1].titleText.setText(R.string.label_buy_3_month);
                    buyOptions[1].sourceFeeText.setText(getOptionName(1));
                    buyOptions[1].discountFeeText.setText(getDiscountText(1));
                    buyOptions[1].optionIndex = 1;

                    buyOptions[2].titleText.setText(R.string.label_buy_6_month);
                    buyOptions[2].sourceFeeText.setText(getOptionName(2));
                    buyOptions[2].discountFeeText.setText(getDiscountText(2));
                    buyOptions[2].optionIndex = 2;

                    buyOptions[3].titleText.setText(R.string.label_buy_12_month);
                    buyOptions[3].sourceFeeText.setText(getOptionName(3));
                    buyOptions[3].discountFeeText.setText(getDiscountText(3));
                    buyOptions[3].optionIndex = 3;

                    buyOptions[0].titleText.setText(R.string.label_buy_1_month);
                    buyOptions[0].sourceFeeText.setText(getOptionName(0));
                    buyOptions[0].discountFeeText.setText(getDiscountText(0));
                    buyOptions[0].optionIndex = 0;

                    bindPointOption(4, R.string.label_buy_points_1);
                    bindPointOption(5, R.string.label_buy_points_3);
                    bindPointOption(6, R.string.label_buy_points_6);
                    bindPointOption(7, R.string.label_buy_points_12);


                    // Only the option whose index equals selectedIndex is marked chosen and all
                    // others are cleared, so a rebind after a new tap moves the highlight.
                    for (int i = 0; i < buyOptions.length; i++) {
                        buyOptions[i].setChosen(i == selectedIndex);
                    }
                    break;

            }
        }

        /**
         * Example: type 6 gets the points-6 title and prices, option index 6 and the
         * label_buy_points_vip_6 tag. When a tag is set, the title is struck through and the tag
         * is shown; a type without a tag hides the tag view.
         */
        void bindPointOption(int type, int titleId) {
            buyOptions[type].titleText.setText(titleId);
            buyOptions[type].sourceFeeText.setText(getOptionName(type));
            buyOptions[type].discountFeeText.setText(getDiscountText(type));
            buyOptions[type].optionIndex = type;
            TextView vipTag = buyOptions[type].vipTagText;
            int id = 0;
            switch (type) {
                case 4:
                    id = R.string.label_buy_points_vip_1;
                    break;
                case 5:
                    id = R.string.label_buy_points_vip_3;
                    break;
                case 6:
                    id = R.string.label_buy_points_vip_6;
                    break;
                case 7:
                    id = R.string.label_buy_points_vip_12;
                    break;
            }
            if (id != 0) {
                vipTag.setText(id);


                TextPaint paint = buyOptions[type].titleText.getPaint();
                if (paint != null) {
                    paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                ViewUtils.setVisibility(vipTag, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(vipTag, View.GONE);
            }

        }
    }

    class VipAdapter extends BaseRecycleAdapter<VipItem> {

        public VipAdapter(Context context, ArrayList<VipItem> datas) {
            super(context, datas);
        }

        @Override
        protected int getLayoutId(int viewType) {
            switch (viewType) {
                case 1:
                    return R.layout.list_item_vip_describe;
                case 2:
                    return R.layout.list_item_vip_buy;
            }
            return 0;
        }

        @Override
        protected BaseRecycleAdapter.BaseViewHolder createViewHolder(View itemView, int viewType) {
            return new VipViewHolder(itemView, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // The row type comes from the item at that position, so the order in buildItems
            // decides which row comes first.
            VipItem data = getItem(position);
            return data.viewType;
        }
    }

}

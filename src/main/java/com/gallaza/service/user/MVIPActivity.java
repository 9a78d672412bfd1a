/*
 * Sells VIP time through a two-row list: a feature and expiry card, then a row of price options
 * whose selection is kept in the activity's selectedIndex. Tapping an option stores its index and
 * calls refreshBuyTitle, which rewrites the summary line and rebinds the list so the selected
 * state follows. The submit button turns that index into a pay type and calls PayHelper.pay. The
 * order then arrives through onEvent action 81, which starts payment, and actions 84 and 82 report
 * success or failure. The onSetup call before paying is matched by onInitUi in each of those
 * outcomes.
 */
package com.gallaza.service.user;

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

import app.context.AppInfo;
import app.helper.PayHelper;
import app.net.UserManager;
import app.ui.adapter.BaseRecyclerAdapter;
import app.util.ViewUtils;

import com.telnelor.jsondata.VipPayData;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;

import java.util.ArrayList;

public class MVIPActivity extends MBaseActivity {
    public RecyclerView recyclerView;
    public VipAdapter adapter;
    public ArrayList<VipItem> items = new ArrayList<>();
    /**
     * Prices by option index: 0 is one month, 1 six months and 2 twelve months, going by the
     * labels in bind. The lifetime table adds index 3.
     */
    public static final int[] DEFAULT_PRICES = {12, 60, 96};
    public static final int[] LIFETIME_PRICES = {12, 60, 96, 240};
    /**
     * Set to LIFETIME_PRICES in onCreate when vipMode is 0; every price lookup reads this field.
     */
    public int[] prices = DEFAULT_PRICES;
    public TextView buyTitleView;
    public String buyDescribeFormat;
    /**
     * Copied from AppInfo.sdkLevel. A value of 0 enables the fourth, lifetime option.
     */
    public int vipMode;
    /**
     * Starts on the six-month option. Only PriceOptionHolder clicks change it; refreshBuyTitle,
     * bind and submitPay read it.
     */
    public int selectedIndex = 1;
    public String buyMoneyFormat;
    /**
     * Order data received with action 81, kept so the handler for action 84 can pass it to
     * PayHelper.onPaySuccess.
     */
    public VipPayData payData;

    @Override
    public void onEvent(int action, Object data) {
        super.onEvent(action, data);
        Log.d("MyVipActivity", "=========onWatch=======" + action + ":::0x" + Integer.toHexString(action) + "::::" + this);
        switch (action) {
            // Action 32 only redraws the list, which refreshes the expiry text that bind reads
            // from UserManager.
            case 32:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case 84:
                // On success the stored order goes to PayHelper, the UI is restored and a long
                // toast is shown.
                PayHelper.onPaySuccess(this, payData);
                onInitUi();
                showLongToast(com.telnelor.emptylib.R.string.c_title_trade_success);
                break;
            case 82:
                showShortToast(R.string.m_pay_order_fail);
                onInitUi();
                break;
            case 81:
                // With no order data the UI is restored and no payment starts.
                if (data == null) {
                    onInitUi();
                    break;
                }
                payData = (VipPayData) data;
                PayHelper.startPayment(MVIPActivity.this, payData);
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildItems();
        setContentView(R.layout.m_activity_app_vip);
        // vipMode must be set before setAdapter, because VipViewHolder reads it when the buy row's
        // holder is created.
        vipMode = AppInfo.sdkLevel;
        if (vipMode == 0) {
            prices = LIFETIME_PRICES;
        }
        buyDescribeFormat = getString(R.string.m_buy_describe_format);
        buyMoneyFormat = getString(R.string.m_label_format_buy_money);
        recyclerView = findViewById(R.id.recycle_view);
        adapter = new VipAdapter(this, items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        buyTitleView = findViewById(R.id.label_buy_title);
        findViewById(R.id.submit_buy).setOnClickListener(this::submitPay);
        setTitleRes(R.string.m_label_my_vip);
        // Fills the summary for the default selection. It needs the adapter, both format strings
        // and the title view assigned above.
        refreshBuyTitle();
    }


    /**
     * Example: with selectedIndex 1, formatPrice(1) puts "60" into buyMoneyFormat, that result is
     * placed into buyDescribeFormat, and the text is shown as HTML. The adapter is then notified
     * so bind marks the selected option again.
     */
    public void refreshBuyTitle() {
        ViewUtils.setHtmlText(buyTitleView, String.format(buyDescribeFormat, formatPrice(selectedIndex)));
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns an empty string for every index, so the struck-through original-price views show
     * nothing.
     */
    public String getDescribe(int index) {
        return "";
    }


    /**
     * An index beyond the active table gives an empty string, e.g. index 3 when only the three
     * default prices apply.
     */
    public String formatPrice(int index) {
        if (index < prices.length) {
            return String.format(buyMoneyFormat, String.valueOf(prices[index]));
        }
        return "";
    }

    /**
     * Adds exactly one describe row (type 1) and one buy row (type 2). Within this activity only
     * onCreate calls it.
     */
    public void buildItems() {
        items.add(new VipItem(1));
        items.add(new VipItem(2));
    }

    public void submitPay(View view) {
        Log.d("MyVipActivity", "submitPay--------------");
        // Returns without paying when requireLogin() is false.
        if (!requireLogin()) {
            return;
        }
        int payType = 3;
        Log.d("MyVipActivity", "buyItemIndex:" + selectedIndex);
        // The pay type is the selection index plus one: 0 gives 1, 1 gives 2, 2 gives 3 and 3
        // gives 4. Any other index returns before onSetup or pay is called.
        switch (selectedIndex) {
            case 3:
                payType = 4;
                break;
            case 2:
                payType = 3;
                break;
            case 1:
                payType = 2;
                break;
            case 0:
                payType = 1;
                break;
            default:
                return;
        }
        onSetup();
        PayHelper.pay(this, payType);
    }


    public class VipViewHolder extends BaseRecyclerAdapter.ItemHolder {
        public int viewType;
        public TextView titleView;
        public TextView describeView;
        public TextView myVipLabel;
        public TextView myVipDate;
        public TextView rewardsLabel;
        public TextView rewardsView;

        public TextView contactsButton;
        public PriceOptionHolder[] buyButtons;


        /**
         * Looks up only the views that its layout type needs; the fields for the other type stay
         * null in this holder.
         */
        public VipViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType) {
                case 1:
                    titleView = itemView.findViewById(R.id.title);
                    describeView = itemView.findViewById(R.id.describe);
                    myVipLabel = itemView.findViewById(R.id.label_my_vip);
                    myVipDate = itemView.findViewById(R.id.my_vip_date);
                    rewardsLabel = itemView.findViewById(R.id.label_rewards);
                    rewardsView = itemView.findViewById(R.id.rewards);
                    // The rewards views are always hidden for the describe card.
                    rewardsLabel.setVisibility(View.GONE);
                    rewardsView.setVisibility(View.GONE);
                    break;
                case 2:
                    TextView buyWeChatView = itemView.findViewById(R.id.buy_wechat);
                    // Indexed by selection index, so buyButtons[i] goes with prices[i] and with
                    // selectedIndex i.
                    buyButtons = new PriceOptionHolder[4];
                    buyButtons[0] = new PriceOptionHolder(itemView.findViewById(R.id.buy1));
                    buyButtons[3] = new PriceOptionHolder(itemView.findViewById(R.id.buy4));
                    buyButtons[1] = new PriceOptionHolder(itemView.findViewById(R.id.buy2));
                    buyButtons[2] = new PriceOptionHolder(itemView.findViewById(R.id.buy3));
                    // Outside mode 0 the lifetime option is made INVISIBLE, so it still takes up
                    // its space in the layout instead of being removed.
                    if (vipMode == 0) {
                        ViewUtils.setVisibilityValue(itemView.findViewById(R.id.buy4), View.VISIBLE);
                    } else {
                        ViewUtils.setVisibilityValue(itemView.findViewById(R.id.buy4), View.INVISIBLE);
                    }
                    contactsButton = itemView.findViewById(R.id.btn_contacts);
                    contactsButton.setOnClickListener(this::onContactsClick);
                    break;
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            switch (viewType) {
                case 1:
                    titleView.setText(R.string.m_label_vip_feature_title);
                    // Mode 0, the same condition that adds the lifetime option, gets a different
                    // feature description.
                    if (AppInfo.sdkLevel == 0) {
                        describeView.setText(R.string.m_label_game_vip_feature);
                    } else {
                        describeView.setText(R.string.m_label_vip_feature);
                    }
                    myVipLabel.setText(R.string.m_label_my_vip);
                    // The expiry is read from UserManager on every bind, so notifying the adapter
                    // shows the current value.
                    myVipDate.setText(UserManager.user.getVipExpireText());
                    break;
                case 2:
                    buyButtons[1].titleView.setText(R.string.m_label_buy_6_month);
                    buyButtons[1].sourceFeeView.setText(getDescribe(1));
                    buyButtons[1].discountFeeView.setText(formatPrice(1));
                    buyButtons[1].selectIndex = 1;
                    buyButtons[1].endIndex = 2;
                    buyButtons[2].titleView.setText(R.string.m_label_buy_12_month);
                    buyButtons[2].sourceFeeView.setText(getDescribe(2));
                    buyButtons[2].discountFeeView.setText(formatPrice(2));
                    buyButtons[2].selectIndex = 2;
                    buyButtons[2].endIndex = 3;
                    buyButtons[0].titleView.setText(R.string.m_label_buy_1_month);
                    buyButtons[0].sourceFeeView.setText(getDescribe(0));
                    buyButtons[0].discountFeeView.setText(formatPrice(0));
                    buyButtons[0].selectIndex = 0;
                    buyButtons[0].endIndex = 1;
                    // The lifetime button is filled in only in mode 0; otherwise it keeps its
                    // default fields and stays invisible.
                    if (vipMode == 0) {
                        buyButtons[3].titleView.setText(R.string.m_label_buy_all_lifetime);
                        buyButtons[3].sourceFeeView.setText(getDescribe(3));
                        buyButtons[3].discountFeeView.setText(formatPrice(3));
                        buyButtons[3].selectIndex = 3;
                        buyButtons[3].endIndex = 4;
                    }
                    // Selection is applied again on every bind, so the notify in refreshBuyTitle
                    // is what moves the selected state to the new option.
                    for (int i = 0; i < buyButtons.length; i++) {
                        buyButtons[i].setSelected(i == selectedIndex);
                    }
                    break;
            }
        }

        public void onContactsClick(View view) {
            startActivityOf(MVIPActivity.this, MVipContactsActivity.class);
        }
    }

    /**
     * Wraps one price option view. selectIndex is the value written to selectedIndex when this
     * option is tapped.
     */
    public class PriceOptionHolder {
        public View itemView;
        public TextView titleView;
        public TextView sourceFeeView;
        public TextView discountFeeView;
        public int selectIndex;
        public int endIndex;

        public PriceOptionHolder(View itemView) {
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.title);
            sourceFeeView = itemView.findViewById(R.id.source_fee);
            discountFeeView = itemView.findViewById(R.id.discount_fee);
            TextView vipTitleView = itemView.findViewById(R.id.title_vip);
            // The original fee is drawn struck through by setting the strike-through flag on its
            // paint.
            TextPaint tp = sourceFeeView.getPaint();
            if (tp != null) {
                tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            itemView.setOnClickListener(this::onItemClick);
        }

        public void onItemClick(View view) {
            // A tap updates the shared selection, then refreshBuyTitle redraws the summary and
            // rebinds every option.
            selectedIndex = selectIndex;
            refreshBuyTitle();
        }

        public void setSelected(boolean selected) {
            itemView.setSelected(selected);
        }
    }

    /**
     * The type also serves as the view type: 1 is the describe card and 2 the buy row.
     */
    public class VipItem {
        public int type;

        public VipItem(int type) {
            this.type = type;
        }

    }

    public class VipAdapter extends BaseRecyclerAdapter<VipItem> {
        public VipAdapter(Context context, ArrayList<VipItem> dataList) {
            super(context, dataList);
        }

        @Override
        public BaseRecyclerAdapter.ItemHolder createViewHolder(View view, int viewType) {
            return new VipViewHolder(view, viewType);
        }

        @Override
        public int getItemLayout(int viewType) {
            switch (viewType) {
                case 1:
                    return R.layout.m_list_item_vip_describe;
                case 2:
                    return R.layout.m_list_item_vip_buy;
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The row's type is returned unchanged, so VipItem types must match the cases in
            // getItemLayout; any other value gets layout 0.
            VipItem item = getItem(position);
            return item.type;
        }
    }
}

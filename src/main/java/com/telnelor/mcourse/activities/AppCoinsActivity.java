/*
 * Shows a vertical list with two rows, a feature description and a row of three buy options, and
 * keeps track of which option is picked. The activity field buyItemIndex is the shared state.
 * Tapping an option writes to it, then refreshBuyTitle formats the header from that option's price
 * label and rebinds the list so the highlight follows. onCreate must set up the items, adapter,
 * format string and title view before it first calls refreshBuyTitle, because that method reads
 * all of them. The submit button only logs the current index.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnelor.util.ViewUtils;
import com.telnelor.mcourse.R;

import java.util.ArrayList;

public class AppCoinsActivity extends BaseActivity {

    class  ItemModel {
        // 1 = VIP feature description, 2 = buy options
        public int viewType;

        public ItemModel(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Serves both row kinds. Only the views for its own viewType are looked up and the rest stay
     * null, so bind must branch on the same value.
     */
    class VipViewHolder extends com.telnelor.mcourse.adapter.BaseRecyclerAdapter.BaseViewHolder {
        public int viewType;
        TextView titleView;
        TextView describeView;
        TextView wechatView;
        BuyOptionHolder[] buyOptions;

        public VipViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            switch (viewType) {
                case 1:
                    titleView = itemView.findViewById(R.id.title);
                    describeView = itemView.findViewById(R.id.describe);
                    break;
                case 2:
                    wechatView = itemView.findViewById(R.id.buy_wechat);
                    buyOptions = new BuyOptionHolder[3];
                    // Slot order decides what each view shows: in bind, buy1 gets the 3-month
                    // text, buy2 the 12-month text and buy3 the 1-month text.
                    buyOptions[0] = new BuyOptionHolder(itemView.findViewById(R.id.buy1));
                    buyOptions[1] = new BuyOptionHolder(itemView.findViewById(R.id.buy2));
                    buyOptions[2] = new BuyOptionHolder(itemView.findViewById(R.id.buy3));
                    break;
            }
        }

        @Override
        public void bind(int position) {
            super.bind(position);
            switch (viewType) {
                case 1:
                    titleView.setText(R.string.label_vip_feature_title);
                    describeView.setText(R.string.label_vip_feature);
                    break;
                case 2:
                    buyOptions[0].titleView.setText(R.string.label_buy_3_month);
                    buyOptions[0].describeView.setText(getBuyLabel(0));
                    buyOptions[0].index = 0;
                    buyOptions[1].titleView.setText(R.string.label_buy_12_month);
                    buyOptions[1].describeView.setText(getBuyLabel(1));
                    buyOptions[1].index = 1;
                    buyOptions[2].titleView.setText(R.string.label_buy_1_month);
                    buyOptions[2].describeView.setText(getBuyLabel(2));
                    buyOptions[2].index = 2;
                    // The highlight is worked out again from buyItemIndex on every bind. For
                    // example, after a tap on the slot with index 1, only buy2 stays selected.
                    for (int i = 0; i < buyOptions.length; i++) {
                        buyOptions[i].setSelected(i == buyItemIndex);
                    }
                    break;
            }
        }
    }

    class BuyOptionHolder {
        protected View view;
        TextView titleView;
        TextView describeView;
        public int index;

        public BuyOptionHolder(View view) {
            this.view = view;
            titleView = view.findViewById(R.id.title);
            describeView = view.findViewById(R.id.describe);
            // The listener is attached once here. The index it reads is set later in bind, so a
            // holder must be bound before a click on it means anything.
            view.setOnClickListener(this::onItemClick);
        }

        void onItemClick(View view) {
            // A tap changes shared activity state rather than holder state, and refreshBuyTitle
            // then rebinds every row so the other options lose their highlight.
            buyItemIndex = this.index;
            refreshBuyTitle();
        }

        public void setSelected(boolean selected) {
            view.setSelected(selected);
        }
    }

    class VipAdapter extends com.telnelor.mcourse.adapter.BaseRecyclerAdapter<ItemModel> {
        public VipAdapter(Context ctx, ArrayList<ItemModel> items) {
            super(ctx, items);
        }

        @Override
        protected int getLayoutId(int viewType) {
            switch (viewType) {
                case 1:
                    return R.layout.list_item_vip_describe;
                case 2:
                    return R.layout.list_item_vip_buy;
            }
            // Any type other than 1 or 2 falls through to 0. loadItems only ever creates those two
            // types.
            return 0;
        }

        @Override
        protected BaseViewHolder onCreateHolder(View view, int viewType) {
            return new VipViewHolder(view, viewType);
        }

        @Override
        public int getItemViewType(int pos) {
            // Each row's type comes from its model, and the same number is then passed to
            // VipViewHolder to choose which views to look up.
            ItemModel itemModel = (ItemModel)getItem(pos);
            return itemModel.viewType;
        }
    }

    ArrayList<ItemModel> items = new ArrayList<>();
    int buyItemIndex = 0;
    String buyTitleFormat;
    RecyclerView recyclerView;
    VipAdapter adapter;
    TextView buyTitleView;

    /**
     * Maps indices 0, 1 and 2 to their price strings. Any other index leaves id at 0 and gives an
     * empty string, so the title still formats.
     */
    String getBuyLabel(int index) {
        int id = 0;
        switch (index) {
            case 0:
                id = R.string.label_buy_3_money;
                break;
            case 1:
                id = R.string.label_buy_12_money;
                break;
            case 2:
                id = R.string.label_buy_1_money;
                break;
        }
        return id == 0 ? "" : getString(id);
    }

    void refreshBuyTitle() {
        ViewUtils.setText(buyTitleView, String.format(buyTitleFormat, getBuyLabel(buyItemIndex)));
        // A full rebind is what moves the selection highlight after buyItemIndex changes.
        adapter.notifyDataSetChanged();
    }

    void onBuyClick(View view) {
        Log.d("AppCoinsActivity", "buyItemIndex:" + buyItemIndex);
    }

    void loadItems() {
        items.add(new ItemModel(1));
        items.add(new ItemModel(2));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The items list is filled before the adapter is built on it, so the adapter sees both
        // rows.
        loadItems();
        setContentView(R.layout.activity_app_coins);

        buyTitleFormat = getString(R.string.buy_describe_format);

        recyclerView = findViewById(R.id.recycle_view);
        adapter = new VipAdapter(this, items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        buyTitleView = findViewById(R.id.label_buy_title);
        findViewById(R.id.submit_buy).setOnClickListener(this::onBuyClick);

        setHeaderTitle(R.string.label_my_vip);
        // This must run last because it needs buyTitleFormat, buyTitleView and adapter. With the
        // default index 0, the title shows the 3-month price label.
        refreshBuyTitle();
    }
}

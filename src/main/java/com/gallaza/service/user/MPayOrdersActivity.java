/*
 * Paged list of the user's payment orders. The footer's load callback fetches 16 orders per page
 * on a background task, and each order becomes a DetailItem row followed by a spacer. pageIndex
 * ties responses to the list: populateItems resets it to 0, each successful page advances it, and
 * callbacks for a page that no longer matches pageIndex are dropped. A short or missing page calls
 * updateFooterOnEnd.
 */
package com.gallaza.service.user;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.json.JsonMap;
import app.json.TypeToken;

import app.trade.TradeTitles;
import app.util.DateTimeUtils;

import com.gallaza.service.R;
import com.gallaza.service.activities.MRecycleViewActivity;
import com.gallaza.service.jsondata.UserPayInfo;

import app.recycler.item.DetailItem;
import app.recycler.item.LoadController;

import app.crypto.ResponseParser;

import app.net.User;
import app.net.UserHttpClient;

import app.task.ThreadUtils;

import java.util.Date;
import java.util.List;

public class MPayOrdersActivity extends MRecycleViewActivity {
	
	public int pageIndex;
	public LoadController footerAdapter;
	public String tradeNoFormat, tradeTimeFormat;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleRes(R.string.m_vip_pay_orders);
		footerAdapter = new LoadController() {
			@Override
			public void load() {
				Log.d("MPayOrdersActivity", "==============onLoadFooterData============");
				loadPayOrders();
			}
		};
		// The footer calls loadPayOrders whenever it asks for more data.
		adapter.setLoadMoreView(footerAdapter);
		
		tradeNoFormat = getString(R.string.m_vip_trade_no_format);
		tradeTimeFormat = getString(R.string.m_vip_trade_time_format);
		// The login check runs after the footer is set up. Logged-out users see a toast and the
		// screen closes.
		if (!User.getInstance().isLoggedIn()) {
			showShortToast(R.string.m_tip_user_login);
			finish();
			return;
		}
	}
	
	@Override
	public void populateItems() {
		super.populateItems();
		pageIndex = 0;
	}
	
	public void appendOrders(@Nullable List<UserPayInfo> list) {
		if (list != null && list.size() != 0) {
			// Called once per non-empty batch, before its rows are added. A null or empty list
			// changes nothing.
			addPlaceholderIfEmpty();
			int length = list.size();
			for (int i = 0; i < length; i++) {
				UserPayInfo info = list.get(i);
				DetailItem item = new DetailItem();
				// An order without a positive create time gets a row with no time text.
				if (info._trade_create_time > 0) {
					String date = DateTimeUtils.formatDate(new Date(info._trade_create_time), "yyyy-MM-dd HH:mm");
					item.setTime(String.format(tradeTimeFormat, date));
				}
				item.setType(TradeTitles.getDefaultVipTitle(info._trade_type));
				item.setTitle(TradeTitles.getVipTitle(info._trade_type));
				item.setSubtitle(String.format(tradeNoFormat, info._trade_no));
				item.setStatus(TradeTitles.getTradeResultTitle(info._trade_status));
				items.add(item);
				addSpacerItem();
			}
			notifyAdapterChanged();
		}
	}
	
	public static void onPageLoaded(MPayOrdersActivity activity) {
		activity.finishLoadMore();
	}
	
	public static void updateFooterOnEnd(MPayOrdersActivity activity) {
		activity.endLoadMore();
	}
	
	public static void updateFooterOnError(MPayOrdersActivity activity) {
		activity.endLoadMore();
	}
	
	public void loadPayOrders() {
		if (!User.getInstance().isLoggedIn()) {
			return;
		}
		
		int pageSize = 16;
		// The page number is captured so the callbacks can tell whether the list was reset while
		// the request ran.
		int page = pageIndex;
		
		ThreadUtils.executeCpu(new ThreadUtils.BackgroundTask<List<UserPayInfo>>() {
			
			@Override
			public void onFail(Object error) {
				// Errors for a page that is no longer current are ignored.
				if (page != pageIndex) return;
				MPayOrdersActivity.updateFooterOnError(MPayOrdersActivity.this);
			}
			
			@Override
			public List<UserPayInfo> compute() {
				JsonMap request = new JsonMap();
				// Sent as a row offset, not a page number: for example, page 2 with size 16 sends
				// 32.
				request.put("page_index", page * pageSize);
				request.put("page_size", pageSize);
				String url = "https://203.0.113.10:9443/app/user/pay/orderslist";
				JsonMap response = UserHttpClient.postJson(request, url);
				if (ResponseParser.isSuccess(response)) {
					TypeToken<List<UserPayInfo>> type = new TypeToken<List<UserPayInfo>>() {};
					return ResponseParser.getParsedData(response, type);
				}
				setDeliverResult(false);
				return null;
			}
			
			@Override
			public void onSuccess(@Nullable List<UserPayInfo> data) {
				if (page != pageIndex) return;
				// pageIndex advances even when the data is null or short.
				pageIndex++;
				// Fewer than 16 rows, or none, ends paging. For example, 16 rows leave the list
				// open for another load, while 5 rows call updateFooterOnEnd.
				if (data == null || data.size() < pageSize) MPayOrdersActivity.updateFooterOnEnd(MPayOrdersActivity.this);
				MPayOrdersActivity.onPageLoaded(MPayOrdersActivity.this);
				appendOrders(data);
			}
		});
	}
}

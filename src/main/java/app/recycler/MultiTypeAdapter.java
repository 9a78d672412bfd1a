/*
 * RecyclerView adapter over a list of BaseItem whose type field is also the view type.
 * getItemCount and getItem add up to two extra rows after the list: a loading row (type 11000)
 * when a LoadController is set, then a gap row (type 11001) whose height in dp is footerCount.
 * getLayoutResId and createViewHolder map each type to a layout and a holder class. Subclasses add
 * their own types through getCustomLayoutResId and createCustomViewHolder, and the latter is
 * consulted first. The setters return this cast to the caller's subclass for chaining.
 */
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallaza.service.R;

import app.recycler.item.AdViewHolder;
import app.recycler.item.ArrowTextViewHolder;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;
import app.recycler.item.BoldTextViewHolder;
import app.recycler.item.DetailViewHolder;
import app.recycler.item.DoodleArtViewHolder;
import app.recycler.item.GapViewHolder;
import app.recycler.item.IconTextViewHolder;
import app.recycler.item.LoadController;
import app.recycler.item.LoadingViewHolder;
import app.recycler.item.OnItemClickListener;
import app.recycler.item.OnItemLongClickListener;
import app.recycler.item.RenderViewHolder;
import app.recycler.item.SearchHolder;
import app.recycler.item.SearchPanelHolder;
import app.recycler.item.SquareImageHolder;
import app.recycler.item.SplitLineItem;
import app.recycler.item.SwitchViewHolder;

import java.util.ArrayList;

public class MultiTypeAdapter extends RecyclerView.Adapter<BaseViewHolder> {

	public Context context;
	/**
	 * The caller's list is kept by reference, so later changes to it show up in getItem and
	 * getItemCount.
	 */
	public ArrayList<BaseItem> items;
	/**
	 * Height in dp of the trailing gap row; 0 means no gap row.
	 */
	public int footerCount = 0;
	/**
	 * When non-null, a loading row is added after the items and its startLoading is triggered on
	 * bind.
	 */
	public LoadController loadMoreView;
	public OnItemClickListener itemClickListener;
	public OnItemLongClickListener itemLongClickListener;

	public MultiTypeAdapter(Context context, ArrayList<BaseItem> items) {
		this.context = context;
		this.items = items;
	}
 
	@Override
	@NonNull
	public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
 
		// An unknown type falls through to getCustomLayoutResId, which returns 0 unless a subclass
		// overrides it.
		int resId = getLayoutResId(viewType);
		View rootView = LayoutInflater.from(context).inflate(resId, parent, false); 
		return createViewHolder(rootView, viewType);
	}

	public BaseViewHolder createViewHolder(View view, int viewType) {

		// The subclass hook runs before the built-in switch, so a subclass can also replace the
		// holder for a built-in type.
		BaseViewHolder holder = createCustomViewHolder(view, viewType);
		if (holder != null) {
			return holder;
		}

		switch (viewType) {
			case 10000:
				return new ArrowTextViewHolder(this, view, viewType);
			case 10001:
				return new SwitchViewHolder(this, view, viewType);
			case 10002:
				return new IconTextViewHolder(this, view, viewType);
			case 10003:
				// 分隔线与间隔共用同一种ViewHolder
				return new GapViewHolder(this, view, viewType);
			case 10004:
				return new BoldTextViewHolder(this, view, viewType);
			case 10005:
				return new DetailViewHolder(this, view, viewType);
			case 10006:
				return new RenderViewHolder(this, view, viewType);
			case 10007:
				return new SquareImageHolder(this, view, viewType);
			case 10008:
				return new SearchHolder(this, view, viewType);
			case 10009:
				return new SearchPanelHolder(this, view, viewType);
			case 10010:
				return new DoodleArtViewHolder(this, view, viewType);
			case 10011:
				return new AdViewHolder(this, view, viewType);
			case 11000:
				return new LoadingViewHolder(this, view, viewType);
			case 11001:
				// The extra gap row built in getItem uses the same holder class as type 10003.
				return new GapViewHolder(this, view, viewType);
		} 

		// Types known to neither the hook nor the switch get a plain BaseViewHolder.
		return createDefaultViewHolder(view, viewType);
	}

	public BaseViewHolder createDefaultViewHolder(View view, int viewType) {
		return new BaseViewHolder(this, view, viewType);
	}

	public BaseViewHolder createCustomViewHolder(View view, int viewType) {
		return null;
	}
 
	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

		BaseItem item = getItem(position);
		// The loading row is bound to the controller instead of an item, and startLoading fires
		// each time this row is bound.
		if (item.type == 11000) {
			if (loadMoreView != null) {
				loadMoreView.startLoading();
			}
			holder.bindState(loadMoreView);
			return; 
		} 

		holder.bind(item, position);
	}

	/**
	 * Maps a position past the list to the synthetic rows, which are created anew on each call.
	 * Example: 5 items, footerCount 8 and a controller give 7 rows; position 5 is the loading row
	 * and position 6 is an 8dp gap with color 0. Without a controller, position 5 would be the
	 * gap.
	 */
	public BaseItem getItem(int position) {
		boolean hasLoadMore = hasLoadMore();
		if(footerCount > 0){
			if (hasLoadMore) {
				if (position == items.size() + 1) {
					return new SplitLineItem(11001).setHeightDp(footerCount).setColor(0);
				} else if (position == items.size()) {
					return new BaseItem(11000);
				}
			} else {
				if (position == items.size()) {
					return new SplitLineItem(11001).setHeightDp(footerCount).setColor(0);
				}
			}
		} else {
			if (hasLoadMore) { 
				if (position == items.size()) {
					return new BaseItem(11000);
				} 
			} 
		}

		// Every other position indexes straight into the list.
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		// The list size plus one for the gap row and one for the loading row; this must agree with
		// the positions getItem treats as extra.
		int ret = items.size();

		if(footerCount > 0) {
			ret++;
		}
		if (hasLoadMore()) {
			ret++;
		}

		return ret;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).type;
	}

	/**
	 * Must list the same types as createViewHolder, so that each inflated layout matches the
	 * holder built for it.
	 */
	public final int getLayoutResId(int viewType) {


		switch (viewType) {
			case 10000:
				return R.layout.m_recycle_item_title_subtitle;
			case 10001:
				return R.layout.m_recycle_item_title_switch;
			case 10002:
				return R.layout.m_recycle_item_icon_title;
			case 10003:
				// 分隔线与间隔共用同一布局
				return R.layout.m_recycle_item_gap;
			case 10004:
				return R.layout.m_recycle_item_title;
			case 10005:
				return R.layout.m_recycle_item_pay_order;
			case 10006:
				return R.layout.m_recycle_item_render_engine_view;
			case 10007:
				return R.layout.m_recycle_item_square_image;
			case 10008:
				return R.layout.m_recycle_item_search;
			case 10009:
				return R.layout.m_recycle_item_search_panel;
			case 10010:
				return R.layout.m_recycle_item_doodle_art;
			case 10011:
				return R.layout.m_recycle_item_ad_img_text;
			case 11000:
				return R.layout.m_recycle_item_loading;
			case 11001:
				return R.layout.m_recycle_item_gap;
		}

		return getCustomLayoutResId(viewType);
	}

	public int getCustomLayoutResId(int viewType) {
		return 0;
	}
	public boolean hasLoadMore() {
		return loadMoreView != null;
	}

	/**
	 * The cast is unchecked; T is inferred from the assignment target, so assigning the result to
	 * the wrong subclass throws ClassCastException there.
	 */
	public <T extends MultiTypeAdapter> T setFooterCount(int footerCount) {
		this.footerCount = footerCount;
		return (T)this;
	}

	public <T extends MultiTypeAdapter> T setLoadMoreView(LoadController loadMoreView) {
		this.loadMoreView = loadMoreView;
		return (T)this;
	}

	/**
	 * setFooter, setLoadController and setLoadMoreListener are all aliases that set the
	 * loading-row controller, not footerCount.
	 */
	public <T extends MultiTypeAdapter> T setFooter(LoadController loadMoreView) {
		return setLoadMoreView(loadMoreView);
	}

	public <T extends MultiTypeAdapter> T setLoadController(LoadController loadMoreView) {
		return setLoadMoreView(loadMoreView);
	}

	public <T extends MultiTypeAdapter> T setLoadMoreListener(LoadController loadMoreView) {
		return setLoadMoreView(loadMoreView);
	}

	public LoadController getLoadMoreView() {
		return loadMoreView;
	}

	  
	public <T extends MultiTypeAdapter> T setItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
		return (T)this;
	}

	public <T extends MultiTypeAdapter> T setItemLongClickListener(OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
		return (T)this;
	} 
}

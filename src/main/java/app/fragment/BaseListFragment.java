/*
 * List fragment built on a RecyclerView: onCreateView inflates the layout, stores rootView and
 * calls setupRecycleView, which fills items through the buildItems hook and attaches an adapter
 * over that same list. Subclasses override buildItems, createViewHolder, onItemClick and
 * onItemAction, and call reloadItems to rebuild; since adapter and fragment share one list,
 * refilling it and notifying is enough.
 */
package app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util.ViewUtils;

import com.gallaza.service.R;
import com.gallaza.widget.MRecycleView;

import app.decor.SpacingDecoration;
import app.log.Logger2;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;
import app.recycler.item.SplitLineItem;

import java.util.ArrayList;

public class BaseListFragment extends BaseFragment {

    public MultiTypeAdapter adapter;
    public MRecycleView recyclerView;
    public ArrayList<BaseItem> items = new ArrayList<>();
    /**
     * getLayoutResId reads this, so it must be set before onCreateView.
     */
    public boolean noAdBanner = false;

    public void configureRecycleView() {
        int orientation = 0x01;
        recyclerView.setRecycleOrientation(orientation);
    }

    public void buildItems() {
    }

    public void onItemAction(int position, BaseItem sender) {
    }

    /**
     * Clearing first keeps buildItems from appending duplicates to the list the adapter already
     * holds.
     */
    public void reloadItems() {
        items.clear();
        buildItems();
        notifyDataChanged();
    }

    public void setPanelColor(int color) {
        View view = findViewByIdCompat(R.id.m_panel);
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    public void setRecycleColor(int color) {
        ViewGroup view = recyclerView;
        if (view == null) {
            return;
        }
        view.setBackgroundColor(color);
    }

    public void setupStaggeredLayout() {
        int cnt = 2;
        // Two vertical columns with 4dp spacing on both axes.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(cnt, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);

        int space = ViewUtils.dpToPxInt(4);
        SpacingDecoration decoration = new SpacingDecoration(getActivity());
        decoration.setHorizontalSpacing(space);
        decoration.setVerticalSpacing(space);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);

        // rootView must be set before setupRecycleView, because findViewByIdCompat looks views up
        // in it.
        this.rootView = view;
        setupRecycleView();

        ViewGroup banner = view.findViewById(R.id.ad_banner_container);
        setupAdBanner(banner);
        return view;
    }

    public int getLayoutResId() {
        if (noAdBanner) {
            return R.layout.m_layout_recycle_noad_banner;
        }

        return R.layout.m_layout_recycle;
    }

    public SplitLineItem newItem() {
        // Appends a 12dp split line and returns it so the caller can chain setters.
        SplitLineItem item = new SplitLineItem().setHeightDp(12);
        items.add(item);
        return item;
    }

    public void addItem(BaseItem item) {
        items.add(item);
    }

    public SplitLineItem newCenteredItem() {
        // Same spacer with a transparent colour.
        return newItem().setColor(Color.TRANSPARENT);
    }

    public MultiTypeAdapter createAdapter() {
        return new ItemAdapter(getCLActivity(), items);
    }

    public class ItemAdapter extends MultiTypeAdapter {

        public ItemAdapter(Context context, ArrayList<BaseItem> listItems) {
            super(context, listItems);
        }


        @Override
        public BaseViewHolder createCustomViewHolder(View view, int viewType) {
            // Routes holder creation to the fragment, whose default createViewHolder returns null,
            // so subclasses supply the holders.
            return BaseListFragment.this.createViewHolder(view, viewType);
        }
    }

    public BaseViewHolder createViewHolder(View view, int viewType) {
        return null;
    }


    public <T extends View> T findViewByIdCompat(int resId) {
        // The result is cast to whatever T the caller expects; a wrong type throws at the caller's
        // assignment, and a null rootView throws NullPointerException.
        T view = rootView.findViewById(resId);
        return view;
    }


    public void setSelectedPosition(int position) {
        MultiTypeAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }

        // Passes position on as the adapter's footer count; does nothing before an adapter exists.
        adapter.setFooterCount(position);
    }

    public void setupRecycleView() {
        MRecycleView recycle = recyclerView = findViewByIdCompat(R.id.m_recycle_view);

        configureRecycleView();
        items.clear();
        // Items are rebuilt before the adapter is created so it starts with the full list.
        buildItems();
        MultiTypeAdapter adapter = this.adapter = createAdapter();
        recycle.setAdapter(adapter);
        // Clicks go to onItemClick and long clicks to onItemAction.
        adapter.setItemClickListener(this::onItemClick);
        adapter.setItemLongClickListener(this::onItemAction);
    }

    public void notifyDataChanged() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    public void onLoadingClick() {
        Logger2.logDebug("========onClickLoading==========");
    }

    public void setupAdBanner(ViewGroup view) {
    }

    public void onItemClick(int position, BaseItem sender) {
        // Items of type 11000 go to onLoadingClick and stop there; other items do nothing here.
        if (sender != null && sender.type == 11000) {
            onLoadingClick();
            return;
        }

    }

}

/*
 * Hosts two online tabs, doodle and pixel, in a tabbed pager backed by WorksTabAdapter. A
 * SegmentedBar moves the pager, and page changes update the bar. This works because each chip id
 * equals its page index. The bar is handed to the base through sendEvent when rendering is ready.
 */
package app.doodle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.crop.SegmentedBar;
import app.layout.SizeHelper;
import app.util.ViewUtils;

import app.adapter.WorksTabAdapter;

import com.gallaza.service.R;

public class OnlineWorksFragment extends PagerFragment {

    public SegmentedBar tabMenu;

    public OnlineWorksFragment() {
        // Set in the constructor so it is in place before any lifecycle method of the base runs.
        this.isVisibleOnCreate = true;
    }

    private void onTabSelected(int i) {
        this.setPage(i);
    }

    @Override
    public FragmentStateAdapter createAdapter() {
        return new WorksTabAdapter(this);
    }

    @Override
    public void onPageChanged(int page) {
        // The page index is used as the chip id, which relies on ids 0 and 1 matching page
        // positions.
        this.tabMenu.setSelectedId(page);
        this.tabMenu.requestParentLayout();
    }

    public void setPage(int i) {
        this.viewPager.setCurrentItem(i, false);
    }

    /**
     * Overridden with an empty body, so nothing happens here when the node size is ready.
     */
    @Override
    public void onNodeReady(SizeHelper size) {
    }

    @Override
    public void onCreate(@Nullable Bundle arguments) {
        // hasTabs is set before super.onCreate so the base creation already sees it.
        this.hasTabs = true;
        super.onCreate(arguments);
        // The ids 0 and 1 must equal page positions, because onTabSelected passes the selected
        // value straight to setPage.
        SegmentedBar.ChipOption[] tabs = new SegmentedBar.ChipOption[]{
                new SegmentedBar.ChipOption(0, this.getString(R.string.m_online_table_doodle)),
                new SegmentedBar.ChipOption(1, this.getString(R.string.m_online_table_pixel)),
        };

        this.tabMenu = new SegmentedBar(tabs, -1291932, -13027015);
        this.tabMenu.setSelectionListener(i -> this.onTabSelected(i));
        this.tabMenu.getMargin().setAll(ViewUtils.dpToPxInt(10.0F));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onRenderReady() {
        super.onRenderReady();
        // The tab bar is sent only after super.onRenderReady has run.
        this.sendEvent(this.tabMenu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_fragment_online_gallery;
    }
}

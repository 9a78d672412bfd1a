/*
 * Hosts four local tabs (drafts, favorites, published, gallery) in a tabbed pager backed by
 * LocalTabAdapter. A SegmentedBar drives the pager: a chip selection moves to that page, and a
 * page change marks the matching chip. This works because each chip id equals its page index. The
 * tab bar is handed to the base through sendEvent once rendering is ready.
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
import app.util.ViewUtils;

import app.adapter.LocalTabAdapter;

import com.gallaza.service.R;

public class LocalGalleryFragment extends PagerFragment{

    public SegmentedBar tabMenu;

    public void setPage(int i) {
        this.viewPager.setCurrentItem(i, false);
    }

    public LocalGalleryFragment() {
        // Set in the constructor so it is in place before any lifecycle method of the base runs.
        this.isVisibleOnCreate = true;
    }

    @Override
    public void onCreate(@Nullable Bundle arguments) {
        // hasTabs is set before super.onCreate so the base creation already sees it.
        this.hasTabs = true;
        super.onCreate(arguments);
        // Each chip id equals its page position (0 to 3). setPage uses the selected id directly,
        // and onPageChanged selects chip id page, so the two must stay equal.
        SegmentedBar.ChipOption[] tabs = new SegmentedBar.ChipOption[]{new SegmentedBar.ChipOption(0, this.getString(R.string.m_local_tab_draft)), new SegmentedBar.ChipOption(1, this.getString(R.string.m_local_tab_my_favors)), new SegmentedBar.ChipOption(2, this.getString(R.string.m_local_tab_publish)), new SegmentedBar.ChipOption(3, this.getString(R.string.m_local_tab_gallery))};
        this.tabMenu = new SegmentedBar(tabs, -1291932, -13027015);
        this.tabMenu.setSelectionListener(i -> this.selectTab(i));
        this.tabMenu.getMargin().setAll(ViewUtils.dpToPxInt(10.0F));
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public FragmentStateAdapter createAdapter() {
        return new LocalTabAdapter(this);
    }

    @Override
    public void onPageChanged(int page) {
        // The page index is used as the chip id, relying on ids matching positions.
        this.tabMenu.setSelectedId(page);
        this.tabMenu.requestParentLayout();
    }

    private void selectTab(int i) {
        this.setPage(i);
    }

    @Override
    public void onRenderReady() {
        super.onRenderReady();
        // The tab bar is sent only after the base render is ready, once super.onRenderReady has
        // run.
        this.sendEvent(this.tabMenu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_fragment_online_gallery;
    }
}

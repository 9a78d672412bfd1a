/*
 * Shows online doodle categories as tabbed pages. The tab list comes from DoodleTabManager, and
 * the chip options it produces feed both the pager adapter and the SegmentedBar. Chip ids need not
 * match page positions, so onPageChanged maps a position to an id through tabs[page].id, and
 * indexOfTab maps an id back to a position. The bar is sent to the base through sendEvent once
 * rendering is ready.
 */
package app.doodle;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.crop.SegmentedBar;
import doodle.DoodleTabManager;
import app.log.Logger2;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import app.adapter.DoodleTabAdapter;

import com.gallaza.service.R;
import com.gallaza.service.jsondata.DoodleTabType;

import java.util.ArrayList;

public class OnlineDoodleFragment extends PagerFragment {

    public SegmentedBar.ChipOption[] tabs;
    public SegmentedBar tabMenu;
    public ArrayList<DoodleTabType> doodleTabs = new ArrayList<DoodleTabType>();

    public OnlineDoodleFragment() {
    }

    @Override
    public FragmentStateAdapter createAdapter() {
        return new DoodleTabAdapter(this, this.tabs);
    }

    @Override
    public void onPageChanged(int page) {
        Logger2.logDebug("==MOnlineDoodleFragment=onUpdateTabsNode========"+page);
        super.onPageChanged(page);
        // page must be a valid index into tabs. The chip is selected by its id, not its position.
        tabMenu.setSelectedId(tabs[page].id);
        tabMenu.requestParentLayout();
    }

    // position of the tab with the given id, 0 if there is none
    public int indexOfTab(int type) {
        for (int i = 0; i < this.tabs.length; i++) {
            if (type == this.tabs[i].id) {
                return i;
            }
        }

        return 0;
    }

    public void setTabByType(int type) {
        // An id that matches no tab selects the first page, because indexOfTab falls back to 0.
        this.viewPager.setCurrentItem(indexOfTab(type), false);
    }


    @Override
    public void onCreate(@Nullable Bundle arguments) {
        this.hasTabs = true;
        // The tab list and chip options are built before super.onCreate. The SegmentedBar that
        // uses them is created after it.
        this.doodleTabs.clear();
        this.doodleTabs.addAll(DoodleTabManager.getTabs());
        this.tabs = DoodleTabManager.toPickerItems(this.doodleTabs);
        super.onCreate(arguments);
        // Both color arguments are the same value. The overrides fix the indicator width at 64dp
        // and set each chip's text to 13dp.
        this.tabMenu = new SegmentedBar(1, this.tabs, -13027015, -13027015) {
            @Override
            public int getIndicatorWidth() {
                return ViewUtils.dpToPxInt(64.0F);
            }

            @Override
            public void styleItem(SegmentedBar.ChipOption option, TextElement element) {
                super.styleItem(option, element);
                element.setTextSizeDp(13.0F);
            }
        };
        // The selected value goes through setTabByType, which treats it as a tab id and looks up
        // its page position.
        this.tabMenu.setSelectionListener(i -> this.selectTabByIndex(i));
        this.tabMenu.getMargin().setAll(ViewUtils.dpToPxInt(10.0F));
    }

    private void selectTabByIndex(int i) {
        this.setTabByType(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.logDebug("==MOnlineDoodleFragment=onResume========");
    }

    @Override
    public void onRenderReady() {
        super.onRenderReady();
        this.sendEvent(this.tabMenu);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m_fragment_doodle_recycle;
    }

}

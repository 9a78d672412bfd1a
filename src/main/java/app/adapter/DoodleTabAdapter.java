package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.crop.SegmentedBar;
import app.doodle.DoodleListFragment;

/** One page per doodle category: the published doodles (art type 1) of the tab's category id. */
public class DoodleTabAdapter extends FragmentStateAdapter {
    public SegmentedBar.ChipOption[] tabs;

    public DoodleTabAdapter(@NonNull Fragment fragment, SegmentedBar.ChipOption[] tabs) {
        super(fragment);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return DoodleListFragment.artList(1, tabs[position].id);
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }
}

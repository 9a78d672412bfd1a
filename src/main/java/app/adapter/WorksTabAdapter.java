package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.doodle.DoodleListFragment;
import app.doodle.OnlineDoodleFragment;

/** Pages of the online works: 0 the doodle categories, 1 the published pixel arts (art type 0). */
public class WorksTabAdapter extends FragmentStateAdapter {

    public WorksTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new OnlineDoodleFragment();
        }
        return DoodleListFragment.artList(0, 0);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}

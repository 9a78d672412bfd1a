package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.doodle.DraftFragment;
import app.doodle.FavoriteDoodleFragment;
import app.doodle.PublishedDoodleFragment;
import app.doodle.WorksFragment;

/** Pages of the local gallery: 0 drafts, 1 favourites, 2 published, 3 gallery images. */
public class LocalTabAdapter extends FragmentStateAdapter {

    public LocalTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new DraftFragment();
            case 1:
                return new FavoriteDoodleFragment();
            case 2:
                return new PublishedDoodleFragment();
            default:
                return new WorksFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }
}

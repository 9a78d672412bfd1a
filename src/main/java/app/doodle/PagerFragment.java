/*
 * Base class for render-engine fragments that host a ViewPager2 found by its id. initRenderEngine
 * turns off swiping, registers the page callback and installs the adapter from the subclass's
 * createAdapter. Page selections are passed to onPageChanged, which subclasses override.
 * Registration follows the lifecycle: it is removed in onPause and onDestroy and restored in
 * onResume, and pageListening keeps the callback from being added or removed twice.
 */
package app.doodle;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.fragment.RenderEngineFragment;
import app.log.Logger2;
import com.gallaza.service.R;

public abstract class PagerFragment<T extends FragmentStateAdapter> extends RenderEngineFragment {
    public T pagerAdapter;
    public ViewPager2 viewPager;
    /**
     * Records whether pageChangeCallback is currently registered with viewPager, so that
     * setPageListening does nothing when it is called again with the same value.
     */
    public boolean pageListening = false;

    public abstract T createAdapter();

    public void onPageChanged(int currentPos) {

    }

    @Override
    public void initRenderEngine() {
        super.initRenderEngine();

        viewPager = (ViewPager2) findView(R.id.m_view_pager_2);
        // Turns off user swipes, so page changes must come from code.
        viewPager.setUserInputEnabled(false);

        setPageListening(true);
    
        pagerAdapter = createAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    public void setPageListening(boolean listen) {
        // Returns early when the state already matches, or when initRenderEngine has not yet found
        // the pager. pageListening stays unchanged in that second case, so the later call in
        // initRenderEngine still registers.
        if (pageListening == listen || viewPager == null) {
            return;
        }
        pageListening = listen;

        if (listen) {
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
        } else {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
    }

    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int pos) {
            super.onPageSelected(pos);
            Logger2.logDebug("====onPageSelected=====" + pos);
            onPageChanged(pos);
        }
    };

    @Override
    public void onDestroy() {
        setPageListening(false);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        setPageListening(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setPageListening(true);
    }
}

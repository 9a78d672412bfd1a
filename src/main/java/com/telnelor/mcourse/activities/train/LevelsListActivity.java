/*
 * Shows the levels of a LevelGame as a four-column grid of numbered cells and lets the user start
 * an unlocked level. The level count, the starting scroll position and the highest unlocked level
 * come from the game's ProgressModel when there is one, and from the game itself otherwise.
 * refreshLevels fills levels with the indices 0 to count-1, and onResume refreshes maxUnlocked and
 * redraws, with locked cells grey and playable cells blue. For large games an options menu offers
 * jumps to evenly spaced positions.
 */
package com.telnelor.mcourse.activities.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import core.app.view.ViewUtils;
import core.app.view.progress.ProgressModel;
import core.app.view.toast.ToastUtils;
import core.app.course.ui.games.GameManager;
import core.app.course.ui.games.types.LevelGame;
import core.app.course.adapter.ListAdapter;
import core.app.course.decoration.GridSpacingDecoration;
import core.app.util.DisplayUtils;
import core.app.util.SoundPlayer;
import core.stats.event.tracking.Analytics;

import com.telnelor.game.widget.ColorTextView;
import com.telnelor.mcourse.activities.RecycleViewActivity;

import java.util.ArrayList;

public class LevelsListActivity extends RecycleViewActivity {
    public LevelGame game;
    /**
     * Holds plain indices 0 to n-1; each cell shows its index + 1.
     */
    public ArrayList<Integer> levels = new ArrayList<>();
    public ProgressModel progress;
    /**
     * Highest playable index; it is refreshed in onResume, so returning from a game picks up newly
     * unlocked levels.
     */
    public int maxUnlocked;
    public LevelsAdapter levelsAdapter;
    public float textSize;

    public static void start(Context context, int gameId) {
        Intent intent = new Intent(context, LevelsListActivity.class);
        intent.putExtra("game_id", gameId);
        context.startActivity(intent);
    }

    @Override
    public ListAdapter createAdapter() {
        // Created once and reused, because refreshLevels notifies levelsAdapter directly.
        if (levelsAdapter == null) levelsAdapter = new LevelsAdapter(this, levels);
        return levelsAdapter;
    }

    @Override
    public void setupLayoutManager() {
        GridLayoutManager llm = new GridLayoutManager(this, 4);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(this);
        itemDecoration.setHorizontalSpacing(2131165372);
        itemDecoration.setVerticalSpacing(2131165372);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(llm);
    }

    public void refreshLevels() {
        levels.clear();
        int c, p;
        // Example: a ProgressModel with 50 levels and tracker position 12 gives 50 cells, with the
        // grid scrolled to index 12.
        if (progress != null) {
            c = progress.levelCount;
            p = progress.tracker.getPosition();
        } else {
            c = game.getLevelCount();
            p = game.getUnlockedIndex();
        }
        for (int i = 0; i < c; i++) {
            levels.add(i);
        }
        levelsAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(p);
    }

    @Override
    public void handleMessage(int msg, Object obj) {
        super.handleMessage(msg, obj);
        if (msg != 128 || levelsAdapter == null) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(2131886516);
        // A missing id defaults to -1; if no game comes back, the activity finishes before
        // progress or text size are set.
        game = (LevelGame)GameManager.getGame(getIntent().getIntExtra("game_id", -1));
        if (game == null) {
            finish();
            return;
        }
        progress = (ProgressModel)game.getProgress();
        // Holders read textSize in their constructor, so it has to be set before any cell is
        // created.
        textSize = DisplayUtils.dp(6.0f);
        refreshLevels();
    }

    public static int menuItemIds[] = new int[]{2131296474, 2131296475, 2131296476,
            2131296477, 2131296478, 2131296479, 2131296480, 2131296481};
    /**
     * Spacing of the jump menu in levels; onCreateOptionsMenu may enlarge it, and
     * onOptionsItemSelected uses the enlarged value.
     */
    public int step = 200;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (game == null) return super.onCreateOptionsMenu(menu);
        int levelCount = game.getLevelCount();
        // Games with fewer levels than step (200 at first) get no jump menu.
        if (levelCount < step){
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(2131558404, menu);
        // update menu items title
        int ss = game.getLevelCount()/menuItemIds.length;
        while(ss > step){
            step = (int)(step*1.5f);
        }
        for (int i = 1; i < menuItemIds.length; i++) {
            MenuItem item = menu.findItem(menuItemIds[i]);
            if (item == null) continue;
            int l = step * i;
            if (levelCount < l) {
                item.setVisible(false);
            } else {
                item.setTitle(String.valueOf(l));
                item.setVisible(true);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        for (int i = 0; i < menuItemIds.length; i++) {
            if (itemId != menuItemIds[i]) continue;
            // Entry i scrolls to index i * step, matching the title set for it.
            int pos = i * step;
            recyclerView.scrollToPosition(pos);
            break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        maxUnlocked = progress != null ? progress.getMaxUnlocked() : game.getUnlockedIndex();
        if (levelsAdapter != null) levelsAdapter.notifyDataSetChanged();
    }

    public class LevelViewHolder extends ListAdapter.ViewHolder {
        public ColorTextView levelText ;

        public LevelViewHolder(@NonNull View itemView) {
            super(itemView);
            levelText = (ColorTextView) findViewById(2131296529);
            levelText.painter.setTextSize(textSize);
            ViewUtils.applyTextStyle(new TextView[]{levelText});
            itemView.setOnClickListener(createClickListener());
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            int pos = position;
            // A locked cell only shows a toast. An unlocked cell records the chosen level in the
            // tracker or the game, plays a sound, starts TrainActivity and closes this list.
            if (pos > maxUnlocked) {
                ToastUtils.show(LevelsListActivity.this, 2131886707);
                return;
            }
            if (progress != null) {
                progress.tracker.setPosition(pos);
            } else {
                game.selectLevel(pos);
            }
            SoundPlayer.play();
            TrainActivity.start(LevelsListActivity.this, game.id);
            Analytics.event("click", "play_gameid_" + game.id);
            LevelsListActivity.this.finish();
        }

        @Override
        public void bind(int pos) {
            super.bind(pos);
            if (pos > maxUnlocked) {
                levelText.painter.setColor(0xFFB7B7B7);
            } else {
                levelText.painter.setColor(0xFF0075A9);
            }
            levelText.setText(String.valueOf(pos + 1));
        }
    }

    public class LevelsAdapter extends ListAdapter<Integer> {
        public LevelsAdapter(Context context, ArrayList<Integer> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int i) {
            return 2131493094;
        }

        @Override
        public ViewHolder createViewHolder(View view, int i) {
            return new LevelViewHolder(view);
        }
    }
}

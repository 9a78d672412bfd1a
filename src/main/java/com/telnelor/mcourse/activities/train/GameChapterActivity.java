/*
 * Lists the chapters of a ChapterGame and lets the user pick one. start passes the game id and a
 * mode, and onCreate looks up the game, fills chapterNames from it and shows them in a vertical
 * RecyclerView. Tapping a row selects that chapter on the game, then opens the level list or
 * starts the game depending on mode, and closes this screen.
 */
package com.telnelor.mcourse.activities.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.app.course.ui.games.GameManager;
import core.app.course.ui.games.types.ChapterGame;
import core.app.course.adapter.ListAdapter;

import com.kwad.sdk.R;
import com.telnelor.googleplay.ad.AdActivity;

import java.util.ArrayList;

public class GameChapterActivity extends AdActivity {

    /**
     * type becomes mode: 1 opens LevelsListActivity after the chapter is picked, 2 starts the game
     * directly, and any other value only selects the chapter and finishes.
     */
    public static void start(Context context, int type, int gameId) {
        Intent intent = new Intent(context, GameChapterActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public class ChapterAdapter extends ListAdapter {

        public ChapterAdapter(Context context, ArrayList<String> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return 2131493116;
        }

        @Override
        public ViewHolder createViewHolder(View view, int i) {
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binding bypasses the base bind: prepare is called on the holder, then bindTitle
            // stores the position that onItemClick later reads.
            ListAdapter.ViewHolder.prepare(holder);
            ((ChapterViewHolder) holder).bindTitle(position);
        }
    }

    public class ChapterViewHolder extends ListAdapter.ViewHolder {
        public TextView titleView;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(createClickListener());
        }

        @Override
        public void onItemClick() {
            super.onItemClick();
            // The chapter is selected before navigating, so the next screen works with the chosen
            // chapter.
            game.selectChapter(position);
            switch (mode) {
                case 1:
                    LevelsListActivity.start(GameChapterActivity.this, gameId);
                    break;
                case 2:
                    startGame(gameId, false);
                    break;
            }
            // finish runs after either branch, so this screen leaves the back stack once a chapter
            // is chosen.
            finish();
        }

        public void bindTitle(int position) {
            this.position = position;
            titleView.setText(chapterNames.get(position));
        }
    }

    public ArrayList<String> chapterNames = new ArrayList<>();
    public int gameId;
    public ChapterGame game;
    public int mode;
    public RecyclerView recyclerView;
    public ChapterAdapter adapter;

    public void loadChapters() {
        chapterNames.clear();
        String[] names = game.getChapterNames(this);
        for (int i = 0; i < names.length; i++) {
            chapterNames.add(names[i]);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras default to game id 200 and mode 1; the game is cast to ChapterGame, so
        // the id must name a chapter game.
        gameId = getIntent().getIntExtra("game_id", 200);
        game = (ChapterGame) GameManager.getGame(gameId);
        mode = getIntent().getIntExtra("type", 1);
        setContentView(2131492911);
        recyclerView = findViewById(2131296879);
        loadChapters();
        adapter = new ChapterAdapter(this, chapterNames);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);
        setTitleText(String.format(getString(2131886447), game.title));
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}

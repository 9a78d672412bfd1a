/*
 * Grade selection grid, plus a static cache of the chosen grade. A choice is stored under
 * "grade_level" as the list index plus 100. The static fields cache the level, the grade names and
 * the chosen name, and each is loaded lazily. Tapping a tile stores the level, sets the name,
 * dispatches event 2 through EventDispatcher and closes the screen. getSelectedGrade launches this
 * screen when no grade can be resolved, and the back button stays blocked until a grade is chosen.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.KeyValueStore;
import app.decor.SpacingDecoration;
import app.log.Logger2;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.event.EventDispatcher;
import app.util.ViewUtils;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.main.MainApp;

import java.util.ArrayList;
import java.util.Arrays;

public class GradeSettingActivity extends BaseActivity {

    /**
     * Static caches are shared by the static getters and by the screen; a gradeLevel of -1 means
     * none has been loaded or stored.
     */
    private static String[] grades;
    private static int gradeLevel = -1;
    private static String selectedGrade;

    RecyclerView recyclerView;
    GradeAdapter adapter;

    public static int getGradeLevel() {
        // Returns -1 when nothing is stored.
        loadGradeLevel();
        return gradeLevel;
    }

    /**
     * 读取所选年级；
     * 如果没有选择年级，则启动年级选择界面
     * @param context Context
     * @return 用户所选年级
     */
    public static String getSelectedGrade(Context context) {
        if (selectedGrade == null) {
            resolveGrade();
        }

        if (TextUtils.isEmpty(selectedGrade)) {
            // The caller gets null and must handle it; the selection screen is opened in the
            // meantime.
            GradeSettingActivity.start(context);
            return null;
        }

        return selectedGrade;
    }

    public static String resolveGrade() {
        // Once a name is cached it is returned without rereading the store.
        if (selectedGrade != null) return selectedGrade;
        loadGradeLevel();

        // Example: a stored 102 maps to index 2, giving grades[2]. A stored level with no matching
        // index gives -1, and selectedGrade stays null.
        if (gradeLevel != -1) {
            loadGradeNames();
            int index = indexOfGrade(gradeLevel);
            if (grades != null && index >= 0 && index < grades.length) {
                selectedGrade = grades[index];
            }
        }

        return selectedGrade;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GradeSettingActivity.class));
    }

    /**
     * 读取所选年级
     */
    private static void loadGradeLevel() {
        if (gradeLevel == -1) {
            // The store is read only while the level is -1, so while nothing is stored the read
            // repeats on every call.
            gradeLevel = KeyValueStore.getInt2("grade_level", -1);
        }
    }

    // Stored grade levels are the list index offset by 100.
    static int toGradeValue(int index) {
        return index + 100;
    }

    public static int indexOfGrade(int level) {
        loadGradeNames();
        // Linear search that inverts toGradeValue: a level of 100 returns 0, and a level outside
        // 100 to 99 plus the array length returns -1.
        for (int i = 0; i < grades.length; i++) {
            int lvl = toGradeValue(i);
            if (level == lvl) return i;
        }
        return -1;
    }

    private static void loadGradeNames() {
        if (grades == null) {
            // Uses the app's resources so that the static getters work without an activity.
            grades = MainApp.getApp().getResources().getStringArray(R.array.grade_array);
        }
    }

    private ArrayList<String> createGradeList() {
        if (grades == null) {
            grades = getResources().getStringArray(R.array.grade_array);
        }
        if (grades == null) {
            // Falls back to a single grade so that the grid always has an entry when the array is
            // null.
            grades = new String[]{"一年级"};
        }
        return new ArrayList<>(Arrays.asList(grades));
    }

    @Override
    public void onBackPressed() {
        // With no grade chosen, back is ignored, so the user must pick one.
        if (TextUtils.isEmpty(selectedGrade)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_setting);

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        adapter = new GradeAdapter(this, createGradeList());
        // Lays the grades out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        SpacingDecoration decoration = new SpacingDecoration(this);
        decoration.setHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.grade_grid_half_horizon));
        decoration.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.grade_grid_half_vertical));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        setActionBarTitleRes(R.string.grade_setting_title);

        // Binding happens on a later layout pass, so loading here still lets onBindViewHolder
        // highlight the stored grade.
        loadGradeLevel();
    }

    class GradeHolder extends BaseRecyclerAdapter.ItemHolder {
        /**
         * Set in onBindViewHolder and read on click to find which grade was tapped.
         */
        public int position;
        public TextView label;
        public GradeHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView;

            label.setOnClickListener(this::onGradeClick);
        }

        private void onGradeClick(View v) {
            Logger2.logDebug("=====bindView=====" + position);

            // Updates the cache and the store together; a non-empty selectedGrade also unblocks
            // onBackPressed and lets getSelectedGrade return at once.
            selectedGrade = adapter.getItem(position);
            gradeLevel = toGradeValue(position);
            KeyValueStore.putInt2("grade_level", gradeLevel);

            EventDispatcher.send(2);
            finish();
        }
    }

    private class GradeAdapter extends BaseRecyclerAdapter<String> {
        public GradeAdapter(Context context, ArrayList<String> items) {
            super(context, items);
        }

        @Override
        public int getItemLayout(int viewType) {
            return R.layout.grid_item_grade;
        }

        @Override
        public BaseRecyclerAdapter.ItemHolder createViewHolder(View itemView, int viewType) {
            return new GradeHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GradeHolder vh = BaseRecyclerAdapter.ItemHolder.cast(holder);
            vh.position = position;

            vh.label.setText(getItem(position));
            // Example: with gradeLevel 101, only position 1 gets the selected colors.
            boolean selected = gradeLevel == toGradeValue(position);
            if (selected) {
                vh.label.setTextColor(ViewUtils.getColor2(R.color.mc_text_select));
                vh.label.setBackgroundColor(ViewUtils.getColor2(R.color.mc_bg_text_select));
            } else {
                vh.label.setTextColor(ViewUtils.getColor2(R.color.mc_text_dark));
                vh.label.setBackgroundColor(ViewUtils.getColor2(R.color.colorGrayde));
            }
        }
    }
}

/*
 * The exam settings: course, mode and difficulty, kept in the key-value store and offered in a
 * popup menu under the tapped row; the grade is the one chosen on the grade screen.
 */
package com.telnelor.mcourse.activities.data;

import android.view.View;
import android.widget.PopupMenu;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.ExamSettingActivity;
import com.telnelor.mcourse.activities.GradeSettingActivity;
import com.telnelor.mcourse.main.MainApp;

import app.ads.KeyValueStore;

public class ExamFormat {
    static final String[] KEYS = {"exam_course", "exam_mode", "exam_difficulty"};
    static final int[] NAMES = {R.array.exam_courses, R.array.exam_modes, R.array.exam_difficulties};

    final ExamSettingActivity activity;

    public ExamFormat(ExamSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * 0 course, 1 mode, 2 difficulty: a menu of the names; 3 opens the grade screen.
     */
    public void showOptions(int option, View anchor) {
        if (option == 3) {
            GradeSettingActivity.start(activity);
            return;
        }
        PopupMenu menu = new PopupMenu(activity, anchor);
        String[] names = activity.getResources().getStringArray(NAMES[option]);
        for (int i = 0; i < names.length; i++) {
            menu.getMenu().add(0, i, i, names[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            KeyValueStore.putInt2(KEYS[option], item.getItemId());
            activity.refreshCourse();
            activity.refreshMode();
            activity.refreshDifficulty();
            return true;
        });
        menu.show();
    }

    public static int getCourse() {
        return KeyValueStore.getInt2(KEYS[0], 0);
    }

    public static int getMode() {
        return KeyValueStore.getInt2(KEYS[1], 0);
    }

    public static int getDifficulty() {
        return KeyValueStore.getInt2(KEYS[2], 0);
    }

    public static String getCourseName() {
        return courseName(getCourse());
    }

    public static String getModeName() {
        return nameOf(1, getMode());
    }

    public static String getDifficultyName() {
        return nameOf(2, getDifficulty());
    }

    public static String getGradeName() {
        return GradeSettingActivity.resolveGrade();
    }

    public static String courseName(int course) {
        return nameOf(0, course);
    }

    static String nameOf(int option, int index) {
        String[] names = MainApp.getApp().getResources().getStringArray(NAMES[option]);
        return index >= 0 && index < names.length ? names[index] : null;
    }
}

/*
 * Exam settings screen. Each row shows a current value read from ExamFormat's static getters,
 * inserted into a format string from resources. Tapping a row asks the ExamFormat instance to show
 * options, keyed 0 for course, 1 for mode, 2 for difficulty and 3 for grade. The question count
 * comes from CountPicker, which reports back through onCountSelected. onCreate must create
 * `config` before initViews attaches the click listeners that use it, and the format strings must
 * be read before the refresh calls use them.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.data.CountPicker;
import com.telnelor.mcourse.activities.data.ExamFormat;
import com.telnelor.mcourse.activities.data.FormattedLabel;

public class ExamSettingActivity extends BaseActivity {

    private ExamFormat config;

    private TextView examCourse;
    private TextView examCourseMode;
    private TextView examCourseDifficulty;
    private View startButton;
    private CountPicker countPicker;
    FormattedLabel countInfo;
    FormattedLabel gradeInfo;

    private String examNameFormat;
    private String examModeFormat;
    private String examDifficultyFormat;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExamSettingActivity.class));
    }

    private void onCourseClick(View view) {
        // The option index passed to showOptions picks which setting is offered: 0 here, 1 for
        // mode, 2 for difficulty and 3 for grade.
        config.showOptions(0, view);
    }

    private void onModeClick(View view) {
        config.showOptions(1, view);
    }

    private void onDifficultyClick(View view) {
        config.showOptions(2, view);
    }

    private void onGradeClick(View view) {
        config.showOptions(3, view);
    }

    private void onCountClick(View view) {
        // The picker is created on the first tap and reused afterwards; its selection reaches
        // onCountSelected.
        if (countPicker == null) {
            countPicker = new CountPicker(this, this::onCountSelected);
        }
        countPicker.show(view);
    }

    private void initViews() {
        Resources resources = getResources();
        // These formats are cached because every refresh call passes one of them to String.format;
        // they must be loaded before the refresh calls below.
        examNameFormat = resources.getString(R.string.exam_name_format);
        examModeFormat = resources.getString(R.string.exam_mode_format);
        examDifficultyFormat = resources.getString(R.string.exam_difficulty_format);

        View panelView = findViewById(R.id.exam_panel);
        examCourse = (TextView) panelView.findViewById(R.id.exam_course);
        examCourseMode = (TextView) panelView.findViewById(R.id.exam_course_mode);
        examCourseDifficulty = (TextView) panelView.findViewById(R.id.exam_course_difficulty);
        startButton = findViewById(R.id.exam_start);

        countInfo = new FormattedLabel(
                resources.getString(R.string.exam_count_format),
                (TextView) panelView.findViewById(R.id.exam_course_count));
        gradeInfo = new FormattedLabel(
                resources.getString(R.string.exam_grade_format),
                (TextView) panelView.findViewById(R.id.exam_course_grade));

        // Fills each row from ExamFormat's current values before any listener is attached.
        refreshCourse();
        refreshMode();
        refreshDifficulty();
        refreshGrade();

        // The count label starts from CountPicker's stored count; later changes arrive through
        // onCountSelected.
        countInfo.setValue(String.valueOf(CountPicker.getCount()));

        examCourse.setOnClickListener(view -> onCourseClick(view));
        examCourseMode.setOnClickListener(view -> onModeClick(view));
        examCourseDifficulty.setOnClickListener(view -> onDifficultyClick(view));

        countInfo.setOnClickListener(view -> onCountClick(view));
        gradeInfo.setOnClickListener(view -> onGradeClick(view));

        startButton.setOnClickListener(this::startExam);

        findViewById(R.id.ti_exam_history).setOnClickListener(this::openHistory);
    }

    public void refreshCourse() {
        String day = ExamFormat.getCourseName();
        // String.format would print "null" for a missing name, so null becomes an empty string and
        // leaves the slot blank.
        if (day == null) day = "";
        examCourse.setText(String.format(examNameFormat, day));
    }

    void openHistory(View view) {
        TiHistoryActivity.start(this);
    }

    public void refreshMode() {
        String day = ExamFormat.getModeName();
        if (day == null) day = "";
        examCourseMode.setText(String.format(examModeFormat, day));
    }

    void startExam(View view) {
        TiMathExamActivity.start(this);
    }

    public void refreshDifficulty() {
        String day = ExamFormat.getDifficultyName();
        if (day == null) day = "";
        examCourseDifficulty.setText(String.format(examDifficultyFormat, day));
    }

    public void refreshGrade() {
        // Unlike the other refresh methods, this one passes the grade name to FormattedLabel
        // without a null check.
        gradeInfo.setValue(ExamFormat.getGradeName());
    }

    @Override
    public void onEvent(int code, Object payload) {
        super.onEvent(code, payload);
        // Code 2: a grade was chosen on the grade screen.
        if (code == 2) {
            refreshGrade();
        }
    }

    public void onCountSelected(int count) {
        // Only updates the label with the chosen count.
        countInfo.setValue(String.valueOf(count));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_setting);
        // Created before initViews, because the row listeners call config.showOptions.
        config = new ExamFormat(this);

        setActionBarTitleRes(R.string.exam_setting_title);
        initViews();
    }
}

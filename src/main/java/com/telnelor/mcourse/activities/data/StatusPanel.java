/*
 * The exam screen's status bar: page, right and wrong counts, and the answer sheet, a side panel
 * of question numbers that jumps to the tapped page. Random exams have no sheet.
 */
package com.telnelor.mcourse.activities.data;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.TiMathExamActivity;

import java.util.ArrayList;

public class StatusPanel {
    final TiMathExamActivity activity;
    final TextView progress;
    final TextView right;
    final TextView wrong;
    final View sheetButton;
    public final SidePanel sidePanel;

    public StatusPanel(TiMathExamActivity activity) {
        this.activity = activity;
        progress = activity.findViewById(R.id.exam_progress);
        right = activity.findViewById(R.id.exam_right);
        wrong = activity.findViewById(R.id.exam_wrong);
        sheetButton = activity.findViewById(R.id.exam_sheet);
        sidePanel = new SidePanel(activity.findViewById(R.id.side_panel));
        sheetButton.setOnClickListener(v -> sidePanel.show());
    }

    public void setProgress(String text) {
        progress.setText(text);
    }

    public void setRightCount(int count) {
        right.setText(activity.getString(R.string.exam_right_format, count));
    }

    public void setWrongCount(int count) {
        wrong.setText(activity.getString(R.string.exam_wrong_format, count));
    }

    public void setRandomMode(boolean random) {
        sheetButton.setVisibility(random ? View.GONE : View.VISIBLE);
    }

    public class SidePanel {
        final GridView grid;

        SidePanel(GridView grid) {
            this.grid = grid;
            grid.setOnItemClickListener((parent, view, position, id) -> {
                hide();
                activity.goToPage(position);
            });
        }

        public void show() {
            if (activity.examProvider == null) return;
            ArrayList<String> numbers = new ArrayList<>();
            for (int i = 1; i <= activity.examProvider.getCount(); i++) {
                numbers.add(String.valueOf(i));
            }
            grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, numbers));
            grid.setVisibility(View.VISIBLE);
        }

        public boolean isShowing() {
            return grid.getVisibility() == View.VISIBLE;
        }

        public void hide() {
            grid.setVisibility(View.GONE);
        }
    }
}

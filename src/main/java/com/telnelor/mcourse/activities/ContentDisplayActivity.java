/*
 * Shows a formula table chosen by the int extra "type": 1 builds the addition table and 2 builds
 * the multiplication table, each with its own title. Any other value, including the default 0 when
 * the extra is absent, leaves the text and the title untouched.
 */
package com.telnelor.mcourse.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.summary.FormulaTable;
import com.telnelor.mcourse.widgets.MCTextView;

public class ContentDisplayActivity extends BaseActivity {

    private MCTextView textView;
    private int type = 0;

    private void showContent() {
        int strId;
        switch (type) {
            case 1:
                textView.setDataList(FormulaTable.build('+'));
                strId = R.string.summary_add;
                break;
            case 2:
                textView.setDataList(FormulaTable.build('*'));
                strId = R.string.summary_mul;
                break;
            // Returns before setActionBarTitleRes, so an unknown type also keeps the default
            // title.
            default:
                return;
        }
        setActionBarTitleRes(strId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);

        type = getIntent().getIntExtra("type", 0);
        textView = (MCTextView) findViewById(R.id.text);

        showContent();
    }
}

/*
 * Loads a question document from a bundled asset, turns its first item's content into questions
 * for the question view, adds blank answers to the answer view and starts the inherited timer
 * straight away. Each timer tick redraws the answer view, and tapping an answer calls startTimer
 * again. Back presses are ignored while the exam session reports that it is examining.
 */
package com.telnelor.mcourse.activities.demo;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.core.ti.TiDocument;
import com.mathti.core.TiParser;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.InputTimerActivity;
import com.telnelor.mcourse.activities.data.ExamSession;
import com.telnelor.tilib.AnswerUtils;
import com.telnelor.tilib.item.TiItem;
import com.telnelor.tilib.views.TiAnswerView;
import com.telnelor.tilib.views.TiView;

import java.io.IOException;
import java.util.ArrayList;

import app.util.StreamUtils;

public class TiMathExamActivity extends InputTimerActivity {
    TiAnswerView.OnAnswerClickListener answerListener=new TiAnswerView.OnAnswerClickListener() {
        @Override
        public void onAnswerClick(TiAnswerView view, int currentAnswerIndex) {
            startTimer();
        }
    };
    private TiView tiView;
    ExamSession exam;
    private int examType;
    public TiAnswerView answerView;

    private void loadExam() {
        TiDocument doc = null;
        try {
            // Only the first parsed item is used, cast to TiDocument. An IOException from opening
            // or reading the asset is printed and leaves both views empty and the timer not
            // started.
            doc = (TiDocument) TiParser.parse(StreamUtils.readAllBytes(getAssets().open("1_1_1_1"))).itemAt(0);
            ArrayList<TiItem> questions = AnswerUtils.parseItems(doc.content);
            tiView.setItems(questions);
            answerView.initDefaultItems();

            //for this exam,auto start at now
            startTimer();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onTick() {
        answerView.invalidate();
    }

    @Override
    public void onBackPressed() {
        //refuse the back button while the exam is running
        if(exam != null && exam.isExamining())
        {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_math_exam);
        this.examType = getIntent().getIntExtra("type", 0);
        tiView = findViewById(R.id.ti_view);
        answerView = findViewById(R.id.ti_answer_view);
        answerView.setTiClickListener(answerListener);
        // Must run after both views are found and the listener is set, because it fills both
        // views.
        loadExam();
        hideActionBarTitle();
    }
}

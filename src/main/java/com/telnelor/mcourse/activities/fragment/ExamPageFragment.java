/*
 * One page of the exam pager: the question in a TiView, its options in a TiAnswerView, and a
 * button that collects the question. A tap on an option starts the exam clock, scores the answer
 * through the provider, marks the options and asks the screen to count again (action 1).
 */
package com.telnelor.mcourse.activities.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mathti.core.TiQuestion;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.TiMathExamActivity;
import com.telnelor.mcourse.activities.provider.ExamProvider;
import com.telnelor.mcourse.model.exam.ExamQuestion;
import com.telnelor.mcourse.storage.local.CollectionRecord;
import com.telnelor.tilib.AnswerUtils;
import com.telnelor.tilib.item.OptionItem;
import com.telnelor.tilib.item.TiItem;
import com.telnelor.tilib.views.TiAnswerView;
import com.telnelor.tilib.views.TiView;

import java.util.ArrayList;

public class ExamPageFragment extends Fragment {
    TiMathExamActivity activity;
    ExamProvider provider;
    int position = -1;
    TiView tiView;
    TiAnswerView answerView;

    public ExamPageFragment attach(TiMathExamActivity activity) {
        this.activity = activity;
        return this;
    }

    public ExamPageFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    public ExamPageFragment setProvider(ExamProvider provider) {
        this.provider = provider;
        return this;
    }

    public void reset() {
        if (tiView != null) {
            tiView.clear();
            answerView.clear();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_page, container, false);
        tiView = view.findViewById(R.id.ti_view);
        answerView = view.findViewById(R.id.ti_answer_view);
        answerView.setTiClickListener(this::onAnswerClick);
        view.findViewById(R.id.exam_collect).setOnClickListener(this::onCollectClick);
        refresh();
        return view;
    }

    public void refresh() {
        if (tiView == null || provider == null || position < 0 || position >= provider.getCount()) {
            return;
        }
        ExamQuestion answer = provider.getQuestion(position);
        TiQuestion question = (TiQuestion) answer.getQuestion();
        tiView.setItems(AnswerUtils.parseItems(question.content));
        ArrayList<TiItem> options = new ArrayList<>();
        for (int i = 0; i < question.options.length; i++) {
            OptionItem option = new OptionItem(TiAnswerView.getIndexLabel(question.type, i));
            option.setValue(question.options[i]);
            options.add(option);
        }
        answerView.setItems(options);
        answerView.setColumns(2);
        answerView.setTiAnswerClick(answer.isUnanswered());
        if (!answer.isUnanswered()) {
            answerView.setAnswerIndexes(answer);
        }
    }

    void onAnswerClick(TiAnswerView view, int index) {
        activity.startTimer();
        ExamQuestion answer = provider.answer(position, String.valueOf(index));
        view.setTiAnswerClick(false);
        view.setAnswerIndexes(answer);
        activity.onAction(1, answer);
    }

    void onCollectClick(View view) {
        if (provider == null || position < 0) return;
        CollectionRecord.add(provider.getTiQuestion(position));
        Toast.makeText(view.getContext(), R.string.exam_collected, Toast.LENGTH_SHORT).show();
    }
}

package com.telnelor.tilib.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quiz.model.ChoiceQuestion;
import com.telnelor.mcourse.data.model.AnswerRecord;
import com.telnelor.tilib.item.OptionItem;
import com.telnelor.tilib.item.TiItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answer view of a question page: taps pick an option, a record marks the options. */
@RunWith(RobolectricTestRunner.class)
public class TiAnswerViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aTapInsideAnOptionReachesTheListenerWithItsIndex() {
        TiAnswerView view = new TiAnswerView(context, null);
        List<Integer> taps = new ArrayList<>();
        view.setTiClickListener((v, index) -> taps.add(index));
        view.setAnswers(0, new String[] {"12", "15", "18", "21"}, 1);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        touchOption(view, 2);
        assertEquals(0, taps.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));

        assertEquals(List.of(2), taps);
    }

    /** A finger on the middle of an option; the view is drawn first, since its items learn their place while drawn. */
    public static void touchOption(TiAnswerView view, int index) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        TiItem option = view.items.get(index);
        float x = option.left + option.width / 2f;
        float y = option.top + option.height / 2f;
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aWrongChoiceIsMarkedWrongAndTheRightOptionRight() {
        TiAnswerView view = new TiAnswerView(context, null);
        ArrayList<TiItem> options = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            OptionItem option = new OptionItem(TiAnswerView.getIndexLabel(0, i));
            option.setValue("" + i);
            options.add(option);
        }
        view.setItems(options);
        ChoiceQuestion question = new ChoiceQuestion();
        question.type = 0;
        question.answer = "1";
        AnswerRecord record = new AnswerRecord();
        record.question = question;
        record.userAnswer = "2";
        record.state = 2;

        view.setAnswerIndexes(record);

        assertEquals(0, options.get(0).answerState);
        assertEquals(2, options.get(1).answerState);
        assertEquals(1, options.get(2).answerState);
        assertEquals(0, options.get(3).answerState);
    }

    @Test
    public void labelsAndFocusMovesStopAtTheEnds() {
        assertEquals("B、", TiAnswerView.getIndexLabel(0, 1));
        assertEquals("", TiAnswerView.getIndexLabel(1, 1));
        assertEquals("27、", TiAnswerView.getIndexLabel(0, 27));
        TiAnswerView view = new TiAnswerView(context, null);
        view.initDefaultItems();
        assertEquals(-1, view.getNextIndex(0, -1));
        assertEquals(2, view.getNextIndex(1, 1));
        assertEquals(-1, view.getNextIndex(3, 1));
    }
}

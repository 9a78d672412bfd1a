/*
 * Shows the answer items held by TiView, either blanks or choice options, and lets the user tap,
 * focus and fill them. setAnswers builds labelled TextItems from answer strings, and the
 * index-based setters and getters read and change them. setAnswerIndexes marks OptionItems as
 * correct or wrong from an AnswerRecord. Taps go through a GestureDetector built in initAttrs. It
 * hit-tests against the item positions that TiView.onDraw stores and reports the index to the
 * listener from setTiClickListener. While enabled is false, touches are not consumed.
 */
package com.telnelor.tilib.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.quiz.model.ChoiceQuestion;
import com.quiz.model.Question;
import com.telnelor.mcourse.data.model.AnswerRecord;
import com.telnelor.tilib.TiUtils;
import com.telnelor.tilib.item.OptionItem;
import com.telnelor.tilib.item.TextItem;
import com.telnelor.tilib.item.TiItem;

public class TiAnswerView extends TiView {
    public TiAnswerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiAnswerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnAnswerClickListener clickListener;
    /**
     * These fields have no initializers. That lets the values assigned in initAttrs, which runs
     * from the superclass constructor, survive. Adding "= null" here would wipe them after
     * construction.
     */
    private GestureDetector gestureDetector;

    /**
     * Type 1 gets no label. Indexes 0 to 25 get a letter followed by "、", so 2 gives "C、". From 26
     * up the number itself is used, so 27 gives "27、".
     */
    public static String getIndexLabel(int type, int i) {
        String o = "";

        if (type == 1) {
            //type为1时不需要字母序号
            return o;
        }

        if (i >= 26) {
            o = i + "";
        } else {
            o = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(i) + "";
        }
        return o + "、";
    }

    /**
     * Builds an unlabelled, uneditable placeholder item.
     */
    private TextItem createItem() {
        TextItem item = (TextItem) new TextItem(null).setEditable(false);
        return item;
    }

    //返回下一个Item焦点的Index，不存在下一个焦点时返回-1
    public int getNextIndex(int index, int direction) {
        // Stepping backwards from index 0 or below gives -1. Otherwise the result is index plus
        // direction if it is below the item count. With 4 items, index 3 and direction 1 give 4,
        // so -1 is returned. Index 2 and direction -1 give 1.
        if (index <= 0 && direction < 0) {
            return -1;
        }
        int count = items.size();
        int result = index + direction;
        if (result < count) {
            return result;
        } else {
            return -1;
        }
    }

    public String getValue(int index) {
        int count = items.size();
        // Out-of-range indexes on either side give null instead of throwing.
        if (index >= 0 && index < count) {
            return items.get(index).getValue();
        } else {
            return null;
        }
    }

    /**
     * Four empty blanks. requestLayout makes measureHeight include them.
     */
    public void initDefaultItems() {
        items.add(createItem());
        items.add(createItem());
        items.add(createItem());
        items.add(createItem());
        requestLayout();
    }

    public void setValue(int index, String od) {
        Log.i("TiAnswerView", "=======setValue=======" + index + ":::" + od);
        int size = items.size();

        // Indexes at or past the end are ignored silently.
        if (index >= size

                ) {
            return;
        }
        items.get(index).setValue(od);
        invalidate();
    }

    public void setAnswers(int quType, String[] answers, int columns) {
        // columns is set directly instead of through setColumns. The requestLayout at the end
        // still re-measures with the new column count.
        this.columns = columns;

        items.clear();

        if (answers != null) {
            TextItem item;
            for (int i = 0, len = answers.length; i < len; i++) {
                item = new TextItem(getIndexLabel(quType, i));
                // Type 1 items have an empty label and are drawn centred and read-only.
                if (quType == 1) {
                    item.setCentered(true).setEditable(false);
                }
                item.setValue(answers[i]);
                items.add(item);
            }
        }
        requestLayout();
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        super.initAttrs(context, attrs);

        // A single tap is confirmed only after the double-tap timeout, so the listener fires with
        // a short delay.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                float x = e.getX();
                int left = getPaddingLeft();
                int right = getWidth() - getPaddingRight();
                // Taps inside the horizontal padding never hit an item.
                if (x < left || x > right) {
                    return false;
                }
                if (clickListener == null) {
                    return false;
                }
                float y = e.getY();
                TiItem item;

                int itemLeft;
                float top, bottom;
                boolean left2Right, right2Left, top2Bottom, bottom2Top;
                for (int i = 0, size = items.size(); i < size; i++) {
                    item = items.get(i);

                    itemLeft = item.left;
                    // The hit box reaches rowGap minus touchPadding above the item and
                    // touchPadding below it. With rowGap 10 and touchPadding 3, it spans from 7
                    // above the top to 3 below the bottom. left and top come from the last onDraw.
                    top = item.top - rowGap + touchPadding;

                    left2Right = x >= itemLeft;
                    right2Left = x <= (itemLeft + item.width);

                    bottom = item.top + item.height + touchPadding;
                    top2Bottom = y >= top;
                    bottom2Top = y <= bottom;

                    // The loop does not stop at a hit, so every item whose box holds the point is
                    // reported.
                    if (left2Right & right2Left) {
                        if (top2Bottom & bottom2Top) {
                            //在此选项的区域内
                            clickListener.onAnswerClick(TiAnswerView.this, i);
                        }
                    }

                }
                return false;
            }
        });
        setClickable(true);
        // Three dips of extra tap area, read by the hit test above.
        touchPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    //设置Item焦点
    public void setFocus(int index) {
        // An index past the end falls back to 0. A negative index, such as -1, matches no item, so
        // every item loses focus.
        int size = items.size();
        if (index >= size) {
            index = 0;
        }

        for (int i = 0; i < size; i++) {
            items.get(i).setFocused(index == i);
        }
        invalidate();
    }

    //是否所有答案都非空
    public boolean isAllFilled() {
        // An empty list counts as not filled.
        int size = items.size();
        if (size == 0) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            if (TextUtils.isEmpty(items.get(i).getValue())) {
                return false;
            }
        }
        return true;
    }

    public String getItemValue(int index) {
        if (index < items.size()) {
            return items.get(index).getValue();
        }
        return null;
    }

    @Override
    public void clear() {
        // Besides the items, this also resets enabled to true and columns to 1. setItems calls it
        // too, so on this view setItems resets both.
        items.clear();
        enabled = true;
        columns = 1;
        invalidate();
    }

    public String[] getAnswersValue() {
        int len = items.size();
        String[] values = new String[len];
        for (int i = 0; i < len; i++) {
            values[i] = items.get(i).getValue();
        }
        return values;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled lets the touch go to other views.
        if (!enabled) {
            return false;
        }

        if (gestureDetector.onTouchEvent(event)) {
            invalidate();
        }
        // Returning true keeps the later events of the gesture coming, which tap detection needs.
        return true;
    }

    //设置正确答案的序号
    public void setAnswerIndexes(AnswerRecord item) {
        int size = items.size();
        if (size == 0) {
            return;
        }

        if (item == null) {
            return;
        }
        Question question = item.getQuestion();
        if (question == null) {
            return;
        }
        //type为1时不需要设置正确、错误颜色
        if (question.type == 1) {
            return;
        }
        // Only OptionItems below are marked. answerState 0 is plain, 1 is wrong and 2 is correct.
        ChoiceQuestion choiceQuestion = (ChoiceQuestion) ChoiceQuestion.from(question);

        int[] memberIds = null;
        if (!item.isUnanswered()) {
            memberIds = TiUtils.parseIndexes(item.userAnswer);
        }
        int[] answerIds = TiUtils.parseIndexes(choiceQuestion.getAnswer());
        TiItem item2;
        for (int i = 0; i < size; i++) {
            item2 = items.get(i);
            if (item2 instanceof OptionItem) {
                item2.answerState = 0;
                // Trace with answer indexes {0,2} and user picks {0,1}. A correct record marks
                // only the picks, giving 2. A wrong record gives 0→2, 1→1, 2→2 and 3→0. A record
                // that is neither only marks the answer indexes.
                if (item.isCorrect()) {
                    if (TiUtils.evaluateResult(memberIds, i)) {
                        item2.answerState = 2;
                    }
                } else {
                    if (item.isWrong()) {
                        boolean isContained = TiUtils.evaluateResult(memberIds, i);
                        if (isContained) {
                            if (TiUtils.evaluateResult(answerIds, i)) {
                                item2.answerState = 2;
                            } else {
                                item2.answerState = 1;
                            }
                        }
                    }
                    //标注正确答案
                    if (TiUtils.evaluateResult(answerIds, i)) {
                        item2.answerState = 2;
                    }
                }
            }
        }
        invalidate();
    }

    public void setTiAnswerClick(boolean clickable) {
        this.enabled = clickable;
        // -1 matches no item, so all focus is cleared.
        setFocus(-1);
    }

    public void setTiClickListener(OnAnswerClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(TiAnswerView view, int index);
    }
}

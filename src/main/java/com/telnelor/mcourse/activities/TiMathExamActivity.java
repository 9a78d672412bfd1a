/*
 * Runs an exam as a swipeable pager of question pages, drawn from an ExamProvider chosen by the
 * launch type. Type 1 opens a stored ExamRecord by id, or the default record. Type 3 uses random
 * questions, and any other type parses the bundled asset. onCreate restores the last saved page
 * from LocalStore, starts a background score count and shows that page; onStop saves the current
 * page back under the provider's key. The pager adapter, page changes, scoring and the back key
 * all read the same examProvider, timer and statusPanel, so onCreate must set these up before
 * anything else uses them.
 */
package com.telnelor.mcourse.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mathti.core.TiParser;
import com.mathti.core.TiQuestion;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.provider.ExamProvider;
import com.telnelor.mcourse.activities.provider.RandomExamProvider;
import com.telnelor.mcourse.activities.provider.RecordExamProvider;
import com.telnelor.mcourse.activities.provider.TiExamProvider;
import com.telnelor.mcourse.activities.fragment.ExamPageFragment;
import com.telnelor.mcourse.activities.data.ExamSession;
import com.telnelor.mcourse.activities.data.StatusPanel;
import com.telnelor.mcourse.model.exam.ExamQuestion;
import com.telnelor.mcourse.model.exam.ExamRecord;
import com.telnelor.mcourse.model.exam.LocalStore;

import java.io.InputStream;

import app.task.ThreadUtils;
import app.util.StreamUtils;

public class TiMathExamActivity extends InputTimerActivity {

    ViewPager viewPager;
    ExamPagerAdapter pagerAdapter;
    /**
     * Null when no exam could be loaded; the adapter then reports zero pages and showPage does
     * nothing.
     */
    public ExamProvider examProvider;
    public ExamSession timer;
    public StatusPanel statusPanel;
    /**
     * Launch type: 1 for a stored record, 3 for random questions, any other value for the bundled
     * asset.
     */
    public int examType;

    /**
     * Set only on the type 1 path; startScoring uses it to mark the record finished.
     */
    ExamRecord currentExam;

    public static void start(Context context) {
        // An id of -1 means no stored record, so loadSingleExam falls back to the default record.
        startWithExam(context, -1);
    }

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, TiMathExamActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithExam(Context context, int examId) {
        Intent intent = new Intent(context, TiMathExamActivity.class);
        // Opening a specific record always uses type 1, the stored-record path.
        intent.putExtra("type", 1);
        intent.putExtra("exam_id", examId);
        context.startActivity(intent);
    }

    private void loadExamFromAssets() {
        try {
            // If opening or parsing throws, the exception is only printed and examProvider stays
            // null, so onCreate returns early with an empty pager. A null parser instead closes
            // the activity.
            InputStream stream = getAssets().open("1_1_1_1");
            TiParser parser = TiParser.parse(StreamUtils.readAllBytes(stream));
            if (parser == null) {
                finish();
                return;
            }
            examProvider = new TiExamProvider(parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction(int key, Object item) {
        // Key 1 asks for the right and wrong counts to be recomputed.
        if (key == 1) {
            startScoring();
        }
    }

    @Override
    public void startTimer() {
        super.startTimer();
        timer.start();
    }

    /**
     * The last page handled by the page listener; -1 means none yet.
     */
    private int currentPage = -1;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Skips a repeat selection of the same page, which also happens when showPage itself
            // calls setCurrentItem.
            if (currentPage == position) {
                return;
            }
            currentPage = position;
            // Leaving a page stops both the session timer and the inherited input timer before the
            // new page is shown.
            timer.stop();
            stopTimer();
            showPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public int currentPosition() {
        // Before any page is selected, position 0 is reported and remembered.
        if (currentPage < 0) {
            currentPage = 0;
        }
        return currentPage;
    }

    public void goToPage(int page) {
        showPage(page);
    }

    void showPage(int page) {
        if (examProvider == null) {
            return;
        }
        // Out-of-range pages go to the first page: with 10 questions, a saved position of 10 or of
        // -1 both show page 0.
        int cnt = examProvider.getCount();
        if (page >= cnt) {
            page = 0;
        }
        if (page < 0) {
            page = 0;
        }
        // With zero questions cnt is 0, so even page 0 fails this check and nothing is shown.
        if (page >= 0 && page < cnt) {
            viewPager.setCurrentItem(page);
            // Progress is one-based: page index 4 of 10 shows "5/10".
            statusPanel.setProgress((page + 1) + "/" + examProvider.getCount());
            // A final copy of page is needed for the anonymous callback to capture.
            int index = page;
            ThreadUtils.BackgroundTask<ExamQuestion> callback = new ThreadUtils.BackgroundTask<ExamQuestion>() {
                @Override
                public ExamQuestion compute() {
                    // The question is fetched in compute, and onSuccess then updates the
                    // status panel.
                    return examProvider.getQuestion(index);
                }

                @Override
                public void onSuccess(ExamQuestion result) {
                    if (result == null) {
                        return;
                    }
                    statusPanel.setWrongCount(ExamQuestion.count(result.examId, 2));
                }
            };
            ThreadUtils.executeIo(callback);
        }
    }

    public void scrollBy(int diff) {
        int cur = viewPager.getCurrentItem();
        // Moving back from the first page or past the last page is ignored rather than clamped: at
        // page 9 of 10, scrollBy(2) does nothing.
        if (cur <= 0 && diff < 0) {
            return;
        }
        cur = cur + diff;
        if (cur >= pagerAdapter.getCount()) {
            return;
        }
        viewPager.setCurrentItem(cur, true);
    }

    public TiQuestion getExamAt(int index) {
        // Returns null for out-of-range indexes instead of asking the provider.
        if (index < 0 || index >= examProvider.getCount()) {
            return null;
        }
        return examProvider.getTiQuestion(index);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the side panel, the next stops a running timer, and only
        // then does back leave the activity.
        if (statusPanel.sidePanel.isShowing()) {
            statusPanel.sidePanel.hide();
            return;
        }
        if (timer.isRunning()) {
            timer.stop();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_math_exam);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        timer = new ExamSession(this);
        statusPanel = new StatusPanel(this);

        // Without a type extra, type 1 is assumed.
        examType = getIntent().getIntExtra("type", 1);
        if (examType == 1) {
            loadSingleExam();
        } else if (examType == 3) {
            examProvider = new RandomExamProvider();
            statusPanel.setRandomMode(true);
        } else {
            // any other type falls back to the exam bundled in the assets
            loadExamFromAssets();
        }

        // If no exam loaded, the title, saved position and scoring are all skipped.
        if (examProvider == null) {
            return;
        }

        setActionBarTitle(examProvider.getTitle());

        // The saved page for this provider's key; showPage moves it to 0 if it is out of range for
        // the current question count.
        int defaultPosition = LocalStore.find(examProvider.getKey()).getPosition();
        Log.i("TiMathExamActivity", "::3-defPosition:" + defaultPosition);
        // Refreshes the pager now that examProvider gives it a count.
        pagerAdapter.notifyDataSetChanged();

        startScoring();
        showPage(defaultPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        // Saves the pager's current item, not currentPage, under the provider key, so onCreate can
        // resume there.
        timer.stop();
        if (examProvider != null) {
            LocalStore.savePosition(examProvider.getKey(), viewPager.getCurrentItem());
            Log.i("TiMathExamActivity", "::1:" + examProvider.getKey() + "::" + viewPager.getCurrentItem());
            Log.i("TiMathExamActivity", "::2:" + examProvider.getKey() + "::" + LocalStore.find(examProvider.getKey()).getPosition());
        }
        super.onStop();
    }

    void loadSingleExam() {
        int examId = getIntent().getIntExtra("exam_id", -1);
        ExamRecord record = null;
        if (examId != -1) {
            // An id that is not found in storage also falls back to the default record.
            record = ExamRecord.findById(examId);
        }
        if (record == null) {
            record = ExamRecord.loadDefault();
        }
        currentExam = record;
        examProvider = new RecordExamProvider(record);
    }

    protected class ExamPagerAdapter extends FragmentPagerAdapter {
        public ExamPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (examProvider == null) {
                return 0;
            }
            return examProvider.getCount();
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created blank; instantiateItem below gives each one its position and
            // provider.
            return new ExamPageFragment().attach(TiMathExamActivity.this);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment it already holds, so each one is reset
            // and rebound to this position and the current provider every time it is placed.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof ExamPageFragment) {
                ExamPageFragment pageFragment = (ExamPageFragment) fragment;
                pageFragment.reset();
                pageFragment.setPosition(position).setProvider(examProvider);
                pageFragment.attach(TiMathExamActivity.this);
                pageFragment.refresh();
            }
            return fragment;
        }
    }

    public void startScoring() {
        // ScoreTask counts in compute, and onSuccess receives the pair as right, wrong.
        ScoreTask task = new ScoreTask(examProvider) {
            @Override
            public void onSuccess(int[] result) {
                if (result == null) {
                    return;
                }
                statusPanel.setRightCount(result[0]);
                statusPanel.setWrongCount(result[1]);

                // a recorded exam is finished once every question has been answered
                if (examType == 1) {
                    if (currentExam != null && !currentExam.isFinished()) {
                        // The record is marked finished only when answered equals the total, e.g.
                        // a total of 20 with 15 right and 5 wrong. An already finished record is
                        // left alone.
                        if (currentExam.total == (result[0] + result[1])) {
                            currentExam.markFinished();
                        }
                    }
                }
            }
        };
        ThreadUtils.executeIo(task);
    }

    /**
     * Counts the answered questions: [0] with state 1, [1] with state 2.
     */
    public static class ScoreTask extends ThreadUtils.BackgroundTask<int[]> {

        private ExamProvider provider;

        public ScoreTask(ExamProvider provider) {
            this.provider = provider;
        }

        @Override
        public int[] compute() {
            // Starts as [0, 0], which is returned unchanged when there is no provider.
            int[] result = new int[2];
            if (provider == null) {
                return result;
            }
            // Random questions are counted by state alone; other exams are counted by state within
            // the provider's id.
            if (provider instanceof RandomExamProvider) {
                result[0] = ExamQuestion.countRandom(1);
                result[1] = ExamQuestion.countRandom(2);
            } else {
                result[0] = ExamQuestion.count(provider.getId(), 1);
                result[1] = ExamQuestion.count(provider.getId(), 2);
            }
            return result;
        }
    }

}

package com.telnelor.mcourse.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.KeyValueStore;
import app.storage.DatabaseHelper;
import app.storage.MapEntry;
import app.task.ThreadUtils;
import app.util.DateTimeUtils;

import com.mathti.core.TiParser;
import com.mathti.core.TiQuestion;
import com.tencent.mmkv.MMKV;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.data.ExamFormat;
import com.telnelor.mcourse.activities.data.ExamSession;
import com.telnelor.mcourse.activities.provider.ExamProvider;
import com.telnelor.mcourse.activities.provider.RandomExamProvider;
import com.telnelor.mcourse.activities.provider.RecordExamProvider;
import com.telnelor.mcourse.activities.provider.TiExamProvider;
import com.telnelor.mcourse.model.exam.ExamRecord;
import com.telnelor.mcourse.model.exam.LocalStore;
import com.telnelor.mcourse.storage.local.CollectionRecord;
import com.telnelor.tilib.views.TiAnswerView;
import com.telnelor.tilib.views.TiAnswerViewTest;

import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.time.Duration;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import app.util.StreamUtils;

/**
 * The math course's exams: settings, the exam, its scoring and clock, the history and the
 * collection. Under this app's package name every screen stops at BaseActivity's package check.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamScreensTest {

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        DatabaseHelper.instance = null;
    }

    @Test
    public void eachScreenStopsAtThePackageCheck() {
        Class<?>[] screens = {ExamSettingActivity.class, TiMathExamActivity.class,
                com.telnelor.mcourse.activities.demo.TiMathExamActivity.class, TiHistoryActivity.class,
                TiOnLineActivity.class, CollectionsActivity.class};
        for (Class<?> screen : screens) {
            assertThrows(NullPointerException.class,
                    () -> Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup());
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * The exam as Android opens it, begun behind BaseActivity's package check: only this test
     * class sets its layout and finishes through the platform's own calls; the check in src/main
     * stays as it is.
     */
    public static class ExamBehindTheCheck extends TiMathExamActivity {
        @Override
        public void setContentView(int layoutResID) {
            callPlatform(this, "setContentView", MethodType.methodType(void.class, int.class), layoutResID);
        }

        @Override
        public void finish() {
            callPlatform(this, "finish", MethodType.methodType(void.class));
        }
    }

    /** The collection list, begun behind the check in the same way. */
    public static class CollectionsBehindTheCheck extends CollectionsActivity {
        @Override
        public void setContentView(int layoutResID) {
            callPlatform(this, "setContentView", MethodType.methodType(void.class, int.class), layoutResID);
        }
    }

    /** Calls the platform's own method, the one BaseActivity overrides. */
    static void callPlatform(BaseActivity activity, String name, MethodType type, Object... args) {
        try {
            MethodHandles.privateLookupIn(BaseActivity.class, MethodHandles.lookup()).findSpecial(AppCompatActivity.class,
                    name, type, BaseActivity.class).bindTo(activity).invokeWithArguments(args);
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the background counts finish and their results reach the screen. */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor io = ThreadUtils.getIoExecutor();
        while (io.getCompletedTaskCount() < io.getTaskCount()) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: set course and count, answer right and wrong; the history counts and deletes. */
    @Test
    public void anExamIsSetScoredListedAndDeleted() throws Exception {
        KeyValueStore.putInt2("exam_course", 2);
        KeyValueStore.putInt2("exam_count", 20);
        // On the screen: a wrong answer on the first page; a later page keeps the exam's wrong count.
        ExamBehindTheCheck exam = Robolectric.buildActivity(ExamBehindTheCheck.class).setup().get();
        settle();
        TiAnswerView options = exam.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView().findViewById(R.id.ti_answer_view);
        TiAnswerViewTest.touchOption(options, (Integer.parseInt(exam.examProvider.getTiQuestion(0).getAnswer()) + 1) % 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        settle();
        exam.viewPager.setCurrentItem(5);
        settle();
        assertEquals("6/20", ((TextView) exam.findViewById(R.id.exam_progress)).getText().toString());
        assertEquals("Wrong 1", ((TextView) exam.findViewById(R.id.exam_wrong)).getText().toString());

        ExamRecord record = ExamRecord.loadDefault();
        assertEquals(2, record.course);
        assertEquals(20, record.total);
        assertEquals(record.id, ExamRecord.loadDefault().id);

        ExamProvider provider = new RecordExamProvider(record);
        TiQuestion first = provider.getTiQuestion(0);
        assertTrue(first.content.contains("×"));
        provider.answer(0, first.getAnswer());
        provider.answer(1, String.valueOf((Integer.parseInt(provider.getTiQuestion(1).getAnswer()) + 1) % 4));
        assertTrue(provider.getQuestion(0).isCorrect());
        assertTrue(provider.getQuestion(1).isWrong());
        assertTrue(provider.getQuestion(2).isUnanswered());
        assertArrayEquals(new int[]{1, 1}, new TiMathExamActivity.ScoreTask(provider).compute());
        // The same record makes the same questions again.
        assertEquals(first.content, new RecordExamProvider(ExamRecord.findById(record.id)).getTiQuestion(0).content);

        // A finished exam is not resumed: the next start is a new record, listed first.
        record.markFinished();
        ExamRecord next = ExamRecord.loadDefault();
        assertNotEquals(record.id, next.id);
        assertEquals(next.id, ExamRecord.queryAll().get(0).id);
        assertTrue(ExamRecord.queryAll().get(1).isFinished());

        ExamRecord.delete(record);
        assertEquals(1, ExamRecord.queryAll().size());
        assertArrayEquals(new int[]{0, 0}, new TiMathExamActivity.ScoreTask(new RecordExamProvider(record)).compute());
        ExamRecord.deleteAll();
        assertEquals(0, ExamRecord.queryAll().size());
    }

    @Test
    public void theQuestionsOfEachCourseHaveOneRightOption() {
        Random random = new Random(7);
        for (int course = 0; course < 4; course++) {
            for (int i = 0; i < 50; i++) {
                TiQuestion question = RandomExamProvider.create(random, course, 0);
                String[] parts = question.content.split(" ");
                int a = Integer.parseInt(parts[0]);
                int b = Integer.parseInt(parts[2]);
                int result = course == 0 ? a + b : course == 1 ? a - b : course == 2 ? a * b : a / b;
                assertEquals(String.valueOf(result), question.options[Integer.parseInt(question.answer)]);
                assertTrue(course > 1 || result <= 10 && result >= 0);
                assertTrue(course != 3 || a % b == 0);
            }
        }
        // A new random exam drops the last one's answers.
        RandomExamProvider random1 = new RandomExamProvider();
        random1.answer(0, random1.getTiQuestion(0).getAnswer());
        assertArrayEquals(new int[]{1, 0}, new TiMathExamActivity.ScoreTask(random1).compute());
        assertArrayEquals(new int[]{0, 0}, new TiMathExamActivity.ScoreTask(new RandomExamProvider()).compute());
    }

    @Test
    public void theAssetExamIsReadAndItsPageKept() throws Exception {
        InputStream stream = RuntimeEnvironment.getApplication().getAssets().open("1_1_1_1");
        TiParser parser = TiParser.parse(StreamUtils.readAllBytes(stream));
        assertEquals(4, parser.getCount());
        assertEquals("Addition within 10", parser.title);
        assertEquals("3 + 5 = ?", parser.itemAt(0).content);
        assertEquals("8", parser.itemAt(0).options[Integer.parseInt(parser.itemAt(0).answer)]);
        TiExamProvider provider = new TiExamProvider(parser);
        assertTrue(provider.answer(3, "3").isCorrect());

        assertEquals(0, LocalStore.find(provider.getKey()).getPosition());
        LocalStore.savePosition(provider.getKey(), 3);
        assertEquals(3, LocalStore.find(provider.getKey()).getPosition());
    }

    @Test
    public void theClockCountsOnlyWhileRunning() {
        ExamSession session = new ExamSession(Robolectric.buildActivity(Activity.class).setup().get());
        session.start();
        assertTrue(session.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        session.stop();
        assertFalse(session.isExamining());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        session.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(5000, session.getElapsed());
    }

    /** Job 2: the grade picked on the grade screen is the one the exam setting shows. */
    @Test
    public void theExamSettingShowsThePickedGrade() {
        ReflectionHelpers.setStaticField(GradeSettingActivity.class, "selectedGrade", null);
        ReflectionHelpers.setStaticField(GradeSettingActivity.class, "gradeLevel", -1);
        assertNull(ExamFormat.getGradeName());
        KeyValueStore.putInt2("grade_level", 101);
        assertEquals("Grade 2", ExamFormat.getGradeName());
        assertEquals("Addition", ExamFormat.getCourseName());
        assertNull(ExamFormat.courseName(4));
    }

    /** Job 3: a collected question is listed and removed. */
    @Test
    public void aCollectedQuestionIsListedAndRemoved() throws Exception {
        TiQuestion question = RandomExamProvider.create(new Random(1), 0, 0);
        CollectionRecord.add(question);
        // The list shows the question with the time it was collected.
        long collected = CollectionRecord.get(0).time - 86400000L;
        JSONArray stored = ExamRecord.loadList("exam_collections");
        stored.getJSONObject(0).put("time", collected);
        MapEntry.put("exam_collections", stored.toString());
        CollectionsBehindTheCheck list = Robolectric.buildActivity(CollectionsBehindTheCheck.class).setup().get();
        settle(); // the count
        settle(); // the row's question
        View row = list.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals(question.title, ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(DateTimeUtils.formatMillis(collected, "yyyy-MM-dd HH:mm:ss"), ((TextView) row.findViewById(R.id.update_time)).getText().toString());
        CollectionRecord.deleteAll();
        CollectionRecord.add(question);
        CollectionRecord.add(RandomExamProvider.create(new Random(2), 1, 0));
        assertEquals(2, CollectionRecord.count());
        assertEquals(question.title, CollectionRecord.get(0).getQuestion().title);
        assertEquals(question.answer, ((TiQuestion) CollectionRecord.get(0).getQuestion()).getAnswer());
        CollectionRecord.remove(CollectionRecord.get(0), false);
        assertEquals(1, CollectionRecord.count());
        CollectionRecord.deleteAll();
        assertEquals(0, CollectionRecord.count());
    }
}

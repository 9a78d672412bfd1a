package com.telnelor.mcourse.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import app.ads.KeyValueStore;
import app.game5.GameRecord;
import app.game5.GameRecordDao;
import app.game5.HttpClient;
import app.gamescore.GameRegistry;

import com.tencent.mmkv.MMKV;
import com.telnelor.mcourse.activities.mall.MallShareActivity;
import com.telnelor.mcourse.activities.summary.FormulaTable;
import com.telnelor.mcourse.activities.train.HistoryActivity;
import com.telnelor.mcourse.activities.train.data.GameInitializer;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

/**
 * The math course's games side: grade, the +/× tables, favourite games, a game's score history and
 * the share text. Under this app's package name every screen stops at BaseActivity's package check.
 */
@RunWith(RobolectricTestRunner.class)
public class McGamesScreensTest {

    @Before
    public void setUp() {
        // Each test starts from an empty store and score table.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(MMKV.class, "defaultInstance", null);
        HttpClient.instance = null;
        for (String name : new String[]{"grades", "selectedGrade"}) {
            ReflectionHelpers.setStaticField(GradeSettingActivity.class, name, null);
        }
        ReflectionHelpers.setStaticField(GradeSettingActivity.class, "gradeLevel", -1);
    }

    @Test
    public void eachScreenStopsAtThePackageCheck() {
        Class<?>[] screens = {GradeSettingActivity.class, ContentDisplayActivity.class,
                TrainSelectActivity.class, HistoryActivity.class, MallShareActivity.class};
        for (Class<?> screen : screens) {
            assertThrows(NullPointerException.class,
                    () -> Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup());
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void theStoredGradeIsReadBackAsItsName() {
        assertEquals(-1, GradeSettingActivity.getGradeLevel());
        assertNull(GradeSettingActivity.resolveGrade());
        // The grid stores the picked index plus 100.
        KeyValueStore.putInt2("grade_level", 102);
        assertEquals(102, GradeSettingActivity.getGradeLevel());
        assertEquals("Grade 3", GradeSettingActivity.resolveGrade());
        assertEquals(-1, GradeSettingActivity.indexOfGrade(99));
    }

    @Test
    public void theTablesHoldEachPairOnceSmallerNumberFirst() {
        ArrayList<String> add = FormulaTable.build('+');
        ArrayList<String> mul = FormulaTable.build('*');
        assertEquals(45, add.size());
        assertEquals("1+1=2", add.get(0));
        assertEquals("9+9=18", add.get(44));
        assertEquals("3×7=21", mul.get(23));
        assertEquals("9×9=81", mul.get(44));
    }

    @Test
    public void aFavouriteIsKeptPerGameUntilTakenBack() {
        GameInitializer.addFavor(GameRegistry.getGameItem(100));
        assertTrue(GameInitializer.isFavor(GameRegistry.getGameItem(100)));
        assertFalse(GameInitializer.isFavor(GameRegistry.getGameItem(101)));
        GameInitializer.removeFavor(GameRegistry.getGameItem(100));
        assertFalse(GameInitializer.isFavor(GameRegistry.getGameItem(100)));
    }

    @Test
    public void theScoreHistoryIsOneGamesScoresNewestFirstAndClearsAlone() {
        GameRecordDao.saveRecord(100, 50, 30000, 0);
        GameRecordDao.saveRecord(100, 70, 30000, 0);
        GameRecordDao.saveRecord(101, 10, 30000, 0);
        ArrayList<GameRecord> history = GameRecordDao.getAll(100);
        assertEquals(2, history.size());
        assertEquals(70, history.get(0).score);
        assertEquals(50, history.get(1).score);
        GameRecordDao.deleteAll(100);
        assertEquals(0, GameRecordDao.getAll(100).size());
        assertEquals(1, GameRecordDao.getAll(101).size());
    }
}

package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.context.AppInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SQLite key/value store that settings and progress are kept in. */
@RunWith(RobolectricTestRunner.class)
public class MapEntryTest {

    @Before
    public void setUp() {
        AppInfo.application = RuntimeEnvironment.getApplication();
        DatabaseHelper.instance = null;
    }

    @Test
    public void putUpdatesTheOneRowOfAKeyAndNullDeletesIt() {
        MapEntry.put("level", "3");
        MapEntry.put("level", "4");
        assertEquals("4", MapEntry.getString("level"));
        assertEquals(4, MapEntry.getInt("level", 0));
        assertEquals(1, DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("select * from _map where _key = ?", new String[]{"level"}).getCount());

        MapEntry.put("level", null);
        assertNull(MapEntry.getString("level"));
        assertEquals(-1, MapEntry.load("level").id);
    }

    @Test
    public void missingOrUnreadableValueFallsBackToTheDefault() {
        assertEquals(7, MapEntry.getInt("absent", 7));
        MapEntry.put("name", "not a number");
        assertEquals(7, MapEntry.getInt("name", 7));
    }
}

package app.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The timeline rules that every scene's timers and sequences rest on. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    @Test
    public void sequenceRunsItsChildrenInTurnAndCompletesEach() {
        List<String> done = new ArrayList<>();
        SequenceTask sequence = new SequenceTask();
        sequence.addChild(named("first", done)).addChild(new TimedTask(1000) {
            @Override
            public void onComplete() {
                done.add("timed");
            }
        }).addChild(named("last", done));

        assertTrue(sequence.isActive());
        assertEquals(List.of("first"), done);

        sequence.tick(); // starts the timed task's clock
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        assertTrue(sequence.isActive());
        assertEquals(List.of("first"), done);

        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        assertTrue(sequence.isActive());
        assertEquals(List.of("first", "timed"), done);

        assertFalse(sequence.isActive());
        assertEquals(List.of("first", "timed", "last"), done);
    }

    @Test
    public void timedTaskReportsRemainingSecondsAndStopsOnce() {
        TimedTask task = new TimedTask(3000);
        assertEquals(3, task.getRemaining());
        task.tick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        assertEquals(1, task.getRemaining());
        task.stop();
        long stoppedAt = task.stopTime;
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        task.stop();
        assertEquals(stoppedAt, task.stopTime);
        assertEquals(1, task.getRemaining());
    }

    @Test
    public void cancelledTaskNeitherTicksNorCompletes() {
        List<String> done = new ArrayList<>();
        Task task = named("x", done);
        task.cancel();
        task.complete();
        assertFalse(task.isActive());
        assertTrue(done.isEmpty());
    }

    private static Task named(String name, List<String> done) {
        return new Task() {
            @Override
            public void onComplete() {
                done.add(name);
            }
        };
    }
}

package app.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.gamescore.RandomUtil;
import java.util.Random;
import org.junit.Test;

/** The math games' problems: right answers within the range, and wrong ones made on purpose. */
public class ProblemFactoryTest {

    @Test
    public void everyOperatorGivesACorrectProblemWithinRange() {
        RandomUtil.sRandom = new Random(7);
        for (int op = 1; op <= 5; op++) {
            for (int i = 0; i < 200; i++) {
                ProblemFactory.Problem p = ProblemFactory.makeProblem(20, op);
                assertTrue(p.isCorrect());
                assertTrue(p.first > 0 && p.second > 0 && p.answer > 0);
                if (p.operator == 1) {
                    assertTrue(p.answer <= 20);
                } else if (p.operator == 2) {
                    assertTrue(p.first <= 20);
                } else if (p.operator == 4) {
                    assertEquals(0, p.first % p.second);
                }
            }
        }
        assertNull(ProblemFactory.makeProblem(20, 6));
    }

    @Test
    public void perturbedProblemIsWrongAndStaysPositive() {
        RandomUtil.sRandom = new Random(11);
        for (int i = 0; i < 200; i++) {
            ProblemFactory.Problem p = ProblemFactory.makeProblem(20, 1);
            p.perturb(20);
            assertFalse(p.isCorrect());
            assertTrue(p.first > 0 && p.second > 0 && p.answer > 0);
        }
    }
}

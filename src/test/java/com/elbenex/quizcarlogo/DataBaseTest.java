/*
 * Reads the level table through DataBase for each of the five sets and checks its shape: 25 rows
 * per set, each named by its level's number across all sets, and no rows for set numbers outside 1
 * to 5.
 */
package com.elbenex.quizcarlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class DataBaseTest extends GameTest {

    @Test
    public void eachSetHoldsItsTwentyFiveLevelsWithFourteenTileLetters() {
        DataBase db = new DataBase(RuntimeEnvironment.getApplication());
        for (int set = 1; set <= 5; set++) {
            ArrayList<ArrayList<String>> levels = db.getLevelsByID(set);
            assertEquals(25, levels.size());
            for (int i = 0; i < 25; i++) {
                // Set 2, row 0 gives "_26".
                assertEquals("_" + ((set - 1) * 25 + i + 1), levels.get(i).get(0));
                assertTrue(levels.get(i).get(1).length() + levels.get(i).get(2).length() >= 14);
            }
        }
        assertTrue(db.getLevelsByID(0).isEmpty());
        assertTrue(db.getLevelsByID(6).isEmpty());
    }
}

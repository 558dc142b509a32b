/*
 * Opens a set's level grid from the set list and checks each cell against the levels store. That
 * store keys each level by its number across sets, with state 1 (locked), 2 (open) or 3 (solved).
 * Only open or solved cells start the quiz.
 */
package com.elbenex.quizcarlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

import java.time.Duration;

public class SelectLevelTest extends GameTest {

    /**
     * Launches the set list, taps the row of set and returns the grid that the tap starts.
     */
    static SelectLevel openSet(int set) throws Exception {
        Activity main = Start.launch();
        tap(main, R.id.list_levels_set, set);
        return (SelectLevel) next(main);
    }

    /** Checks a cell's number, lock, check and background for state 1 (locked), 2 (open) or 3 (solved). */
    static void assertCell(SelectLevel grid, int position, int state) {
        assertCell(((GridView) grid.findViewById(R.id.grid_select_level)).getChildAt(position), position, state);
    }

    /**
     * A solved cell hides its number and shows the check and the completed background; only a
     * locked cell shows the lock.
     */
    static void assertCell(View cell, int position, int state) {
        assertEquals((position + 1) + "", text(cell.findViewById(R.id.number_level)));
        assertEquals(state != 3, cell.findViewById(R.id.number_level).isShown());
        assertEquals(state == 1, cell.findViewById(R.id.img_lock_level).isShown());
        assertEquals(state == 3, cell.findViewById(R.id.img_check_level).isShown());
        assertEquals(state == 3, res(((ImageView) cell.findViewById(R.id.imageView4)).getDrawable()) == R.drawable.background_level_completed);
    }

    /**
     * In set 2, cell 1 is level 27 (25 + 1 + 1), stored as solved. Opening the grid stores the
     * set's first level, 26, as open, and cells of levels with nothing stored show as locked.
     */
    @Test
    public void setGridOpensItsFirstLevelAndOnlyOpenLevelsStartTheQuiz() throws Exception {
        prefs("set_levels").edit().putBoolean("lock_set_level_2", true).commit();
        prefs("levels").edit().putInt("lock_level_27", 3).commit();
        SelectLevel grid = openSet(2);

        assertEquals(25, ((GridView) grid.findViewById(R.id.grid_select_level)).getCount());
        assertEquals(2, prefs("levels").getInt("lock_level_26", 0));
        assertCell(grid, 0, 2);
        assertCell(grid, 1, 3);
        assertCell(grid, 2, 1);
        assertCell(grid, 24, 1);
        // A cell that showed a solved level, bound again to a locked one, shows it locked.
        GridView view = (GridView) grid.findViewById(R.id.grid_select_level);
        // getView is handed cell 1's view to bind position 2, so any solved look the view kept
        // would show.
        assertCell(grid.levelsGridAdapter.getView(2, view.getChildAt(1), view), 2, 1);

        // A locked cell starts nothing; its snackbar is still up after 10 seconds and goes away
        // only through its close action.
        tap(grid, R.id.grid_select_level, 2);
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertEquals(grid.getString(R.string.need_to_unlock_previous_levels), snackbar(grid));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(grid.getString(R.string.need_to_unlock_previous_levels), snackbar(grid));
        closeSnackbar(grid);

        // A solved cell starts the quiz with the set number and the 0-based level index within the
        // set.
        tap(grid, R.id.grid_select_level, 1);
        Activity quiz = next(grid);
        assertTrue(quiz instanceof Quiz);
        assertEquals(2, quiz.getIntent().getIntExtra("selected_set", 0));
        assertEquals(1, quiz.getIntent().getIntExtra("selected_level", -1));
    }

    /**
     * Opening set 1 leaves a solved first level at 3 rather than writing 2 over it.
     */
    @Test
    public void showingASetKeepsItsSolvedFirstLevel() throws Exception {
        prefs("levels").edit().putInt("lock_level_1", 3).commit();
        SelectLevel grid = openSet(1);

        assertEquals(3, prefs("levels").getInt("lock_level_1", 0));
        assertCell(grid, 0, 3);
    }
}

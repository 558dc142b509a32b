/*
 * Checks the set list, which is the launcher screen: each row's lock or percent, the sound toggle
 * and its hold on the quiz's sounds, and the hint counts stored at first start. It also checks the
 * ad dialog shown on return from a quiz, store links that fall back to the web, and where Back and
 * the back button lead.
 */
package com.elbenex.quizcarlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SelectSetLevelsTest extends GameTest {

    /** Checks set row number set: its label, and its percent when open or its lock when locked. */
    static void assertRow(Activity main, int set, String percent) {
        // The list child at index set is that set's row. A row is open just when percent is given:
        // its lock is gone, the percent and live bar show, and the bar's progress equals the
        // percent's number. A locked row shows the disabled bar and the lock background.
        View row = ((ListView) main.findViewById(R.id.list_levels_set)).getChildAt(set);
        assertEquals("Set " + set, text(row.findViewById(R.id.number_level_set)));
        boolean open = percent != null;
        assertEquals(open, row.findViewById(R.id.lockSet).getVisibility() == View.GONE);
        assertEquals(open, row.findViewById(R.id.percent).isShown());
        assertEquals(open, row.findViewById(R.id.progressl_level_set).isShown());
        assertEquals(!open, row.findViewById(R.id.progressl_level_set_disabled).isShown());
        assertEquals(open ? R.drawable.level_set_back : R.drawable.level_set_lock_back, res(row.getBackground()));
        if (open) {
            assertEquals(percent, text(row.findViewById(R.id.percent)));
            assertEquals(Integer.parseInt(percent.replace("%", "")),
                    ((ProgressBar) row.findViewById(R.id.progressl_level_set)).getProgress());
        }
    }

    static int volumeIcon(Activity main) {
        return res(((ImageView) main.findViewById(R.id.volume_turn)).getDrawable());
    }

    /**
     * With nothing stored, the launcher intent opens the set list with a non-default title font,
     * set 1 open at 0%, sets 2 to 5 locked and sound on, and 3 hints of each kind are written.
     */
    @Test
    public void firstStartShowsSetOneOpenAndStoresThreeHints() throws Exception {
        Activity main = Start.launch();

        assertTrue(main instanceof SelectSetLevels);
        assertNotEquals(Typeface.DEFAULT, ((TextView) main.findViewById(R.id.app_name)).getTypeface());
        assertRow(main, 1, "0%");
        for (int set = 2; set <= 5; set++) {
            assertRow(main, set, null);
        }
        assertEquals(R.drawable.volume_on, volumeIcon(main));
        assertEquals(3, prefs("hints").getInt("show_letter", 0));
        assertEquals(3, prefs("hints").getInt("delete_letters", 0));
    }

    /**
     * Set 1 has levels 1, 2 and 25 solved, 3 of 25, so 12%; level 3, open (2), does not count. Set
     * 2 has level 26 solved, so 4%. Set 3 stays locked although level 51 is solved, because its
     * set flag is not stored. Volume 0 shows the off icon, and a stored hint count of 1 is kept.
     */
    @Test
    public void rowsShowStoredProgressLocksAndSound() throws Exception {
        prefs("levels").edit().putInt("lock_level_1", 3).putInt("lock_level_2", 3).putInt("lock_level_25", 3)
                .putInt("lock_level_3", 2).putInt("lock_level_26", 3).putInt("lock_level_51", 3).commit();
        prefs("set_levels").edit().putBoolean("lock_set_level_2", true).commit();
        prefs("settings").edit().putInt("volume", 0).commit();
        prefs("hints").edit().putInt("show_letter", 1).commit();

        Activity main = Start.launch();

        assertRow(main, 1, "12%");
        assertRow(main, 2, "4%");
        assertRow(main, 3, null);
        assertEquals(R.drawable.volume_off, volumeIcon(main));
        assertEquals(1, prefs("hints").getInt("show_letter", 0));
    }

    @Test
    public void soundToggleIsStoredAndObeyed() throws Exception {
        Activity main = Start.launch();
        click(main, R.id.volume_turn);
        assertEquals(R.drawable.volume_off, volumeIcon(main));
        assertEquals(0, prefs("settings").getInt("volume", 1));

        Quiz quiz = play(1, 0);
        type(quiz, "AUDM");
        click(quiz, R.id.ly_letter_1);
        type(quiz, "AI");
        assertEquals(3, prefs("levels").getInt("lock_level_1", 0));
        assertTrue(sounds().isEmpty());

        click(main, R.id.volume_turn);
        assertEquals(R.drawable.volume_on, volumeIcon(main));
        assertEquals(1, prefs("settings").getInt("volume", 0));
        assertEquals(Arrays.asList(R.raw.tap), sounds());
    }

    /**
     * A locked set starts nothing and explains why in a snackbar; an open set starts its grid with
     * selected_set.
     */
    @Test
    public void openSetShowsItsLevelsAndLockedSetTellsWhy() throws Exception {
        Activity main = Start.launch();

        tap(main, R.id.list_levels_set, 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.need_to_unlock_previous_set_levels), snackbar(main));
        closeSnackbar(main);

        tap(main, R.id.list_levels_set, 1);
        Activity grid = next(main);
        assertTrue(grid instanceof SelectLevel);
        assertEquals(1, grid.getIntent().getIntExtra("selected_set", 0));
    }

    /**
     * Opening a quiz shows no dialog. Going back through the grid to the set list shows one ad
     * dialog and stores show_ad as false, so a later launch shows no further ad.
     */
    @Test
    public void setListShowsOneInterstitialAfterAQuiz() throws Exception {
        Quiz quiz = play(1, 0);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        quiz.onBackPressed();
        Activity grid = next(quiz);
        grid.onBackPressed();
        next(grid);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(prefs("admob").getBoolean("show_ad", true));

        ad.dismiss();
        Start.launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * checkActivities(true) makes starting an intent that nothing resolves fail. When only the web
     * form of a link resolves, the link opens it; once the market form resolves too, that form is
     * used. The quiz's rate button follows the same order.
     */
    @Test
    public void storeLinksOpenTheMarketOrElseTheWeb() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity main = Start.launch();
        installViewerOf("http://play.google.com/store/apps/developer?id=ExampleDev");
        click(main, R.id.other_app_in_main);
        assertEquals("http://play.google.com/store/apps/developer?id=ExampleDev", shadowOf(main).getNextStartedActivity().getDataString());
        installViewerOf("market://search?q=pub:ExampleDev");
        click(main, R.id.other_app_in_main);
        assertEquals("market://search?q=pub:ExampleDev", shadowOf(main).getNextStartedActivity().getDataString());

        Quiz quiz = play(1, 0);
        type(quiz, "AUDI");
        installViewerOf("http://play.google.com/store/apps/developer?id=SampleStudio");
        installViewerOf("http://play.google.com/store/apps/details?id=com.elbenex.quizcarlogo");
        click(quiz, R.id.other_app);
        assertEquals("http://play.google.com/store/apps/developer?id=SampleStudio", shadowOf(quiz).getNextStartedActivity().getDataString());
        click(quiz, R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.elbenex.quizcarlogo", shadowOf(quiz).getNextStartedActivity().getDataString());
        installViewerOf("market://details?id=com.elbenex.quizcarlogo");
        click(quiz, R.id.rate);
        assertEquals("market://details?id=com.elbenex.quizcarlogo", shadowOf(quiz).getNextStartedActivity().getDataString());
    }

    /**
     * Back on the set list starts the home screen. From a quiz, Back and the back button each
     * start the level grid of its set, so two starts are read; from the grid, both start the set
     * list.
     */
    @Test
    public void backGoesHomeFromSetsToSetsFromLevelsAndToLevelsFromQuiz() throws Exception {
        Activity main = Start.launch();
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        Quiz quiz = play(2, 3);
        quiz.onBackPressed();
        click(quiz, R.id.button_back);
        Activity grid = null;
        for (int i = 0; i < 2; i++) {
            grid = next(quiz);
            assertTrue(grid instanceof SelectLevel);
            assertEquals(2, grid.getIntent().getIntExtra("selected_set", 0));
        }

        grid.onBackPressed();
        click(grid, R.id.button_back);
        assertTrue(next(grid) instanceof SelectSetLevels);
        assertTrue(next(grid) instanceof SelectSetLevels);
    }
}

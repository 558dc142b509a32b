/*
 * Plays single levels through the real screens and checks what the quiz shows, stores and sounds:
 * tiles moving into answer slots and back, right and wrong answers, unlocking of the next level
 * and set, the Next button, the two hint counters, and ads that earn hints. Each test enters a
 * level through play(), which marks its set and level open first. It then taps tiles with type()
 * and reads back views, shared preferences and started sounds. Set 1 level 1, whose answer is
 * AUDI, serves most tests.
 */
package com.elbenex.quizcarlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class QuizTest extends GameTest {

    /**
     * Resource id of the drawable in the logo view, so the plain logo and the solved logo can be
     * told apart.
     */
    static int logo(Quiz quiz) {
        return res(((ImageView) quiz.findViewById(R.id.quiz_img)).getDrawable());
    }

    /**
     * The background is read as a ColorDrawable, so a background of any other kind fails the cast.
     */
    static int answerColor(Quiz quiz) {
        return ((ColorDrawable) quiz.findViewById(R.id.ly_background_answer).getBackground()).getColor();
    }

    static boolean shown(Quiz quiz, int id) {
        return quiz.findViewById(id).isShown();
    }

    /** Checks that exactly the first length answer slots are shown, and none of them holds a letter. */
    static void assertEmptySlots(Quiz quiz, int length) {
        // Walks all 22 slots: slot i must be shown just when i < length, so length 4 shows slots 0
        // to 3 and hides 4 to 21.
        for (int i = 0; i < 22; i++) {
            assertEquals(i < length, shown(quiz, quiz.ly_letters_int[i]));
            assertEquals("", text(quiz, quiz.letters_int[Math.min(i, 14)]));
        }
        // The second slot row appears only for answers of 12 or more letters: AUDI keeps it
        // hidden, and a 12-letter answer shows it.
        assertEquals(length >= 12, shown(quiz, R.id.ly2_correct));
    }

    /**
     * Tapping a tile moves its letter to the first empty slot and hides the tile; tapping that
     * slot empties it and shows the same tile again, playing a tap and then a tap back.
     */
    @Test
    public void levelShowsItsLogoTilesAndSlotsAndTilesMoveBothWays() throws Exception {
        Quiz quiz = play(1, 0);

        assertEquals("Set 1", text(quiz, R.id.txt_collection_number));
        assertEquals("1", text(quiz, R.id.txt_level_number));
        assertEquals(R.drawable._1, logo(quiz));
        // AUDI plus ten other letters fill the 14 tiles; both sides are sorted, so tile order
        // plays no part.
        assertEquals(sorted("AUDIMASUWLQPAD"), tiles(quiz));
        // Four slots for the four letters of AUDI.
        assertEmptySlots(quiz, 4);

        View tile = tile(quiz, 'D');
        click(tile);
        assertEquals("D", text(quiz, R.id.letter_1));
        assertFalse(tile.isShown());
        click(quiz, R.id.ly_letter_1);
        assertEquals("", text(quiz, R.id.letter_1));
        assertTrue(tile.isShown());
        assertEquals(Arrays.asList(R.raw.tap, R.raw.tap_back), sounds());

        // A slot emptied before gives back no tile once that tile sits in another slot.
        type(quiz, "A");
        // A goes to slot 1 and U to slot 2; emptying slot 2 and then slot 1 frees both, so U next
        // lands in slot 1. Slot 2, though it held U before, is now empty and must leave U hidden.
        View u = tile(quiz, 'U');
        click(u);
        click(quiz, R.id.ly_letter_2);
        click(quiz, R.id.ly_letter_1);
        click(u);
        assertEquals("U", text(quiz, R.id.letter_1));
        click(quiz, R.id.ly_letter_2);
        assertFalse(u.isShown());
    }

    /**
     * Set 4 level 25 has a 3-letter answer yet still deals 14 tiles; set 2 level 24 has a
     * 12-letter answer, which brings up the second slot row.
     */
    @Test
    public void slotRowsFollowTheAnswerLength() throws Exception {
        Quiz byd = play(4, 24);
        assertEquals(14, tiles(byd).length());
        assertEmptySlots(byd, 3);

        Quiz aston = play(2, 23);
        assertEmptySlots(aston, 12);
    }

    /**
     * Filling the last slot correctly swaps in the solved logo, turns the answer row green and
     * shows the win panel in place of the tiles. It stores level 1 as 3 (solved) and level 2 as 2
     * (open).
     */
    @Test
    public void rightAnswerShowsTheWinAndStoresTheLevelSolved() throws Exception {
        Quiz quiz = play(1, 0);
        type(quiz, "AUDI");

        assertEquals(R.drawable._1_c, logo(quiz));
        // Index 4, because the four tile taps come first as sounds 0 to 3.
        assertEquals(R.raw.success, (int) sounds().get(4));
        assertEquals(quiz.getResources().getColor(R.color.green), answerColor(quiz));
        assertTrue(shown(quiz, R.id.ly_win_2));
        assertFalse(shown(quiz, R.id.ly_others_1));
        assertFalse(shown(quiz, R.id.ly_others_2));
        assertEquals(3, prefs("levels").getInt("lock_level_1", 0));
        assertEquals(2, prefs("levels").getInt("lock_level_2", 0));
    }

    /**
     * The fourth tap uses performClick without idle(), so the wrong-answer state can be seen
     * before the reset posted to the main looper runs.
     */
    @Test
    public void wrongAnswerFlashesOrangeThenGivesBackTheLastLetter() throws Exception {
        Quiz quiz = play(1, 0);
        type(quiz, "AUD");
        View last = tile(quiz, 'M');
        last.performClick();

        assertEquals(R.raw.fail, (int) sounds().get(4));
        assertEquals(quiz.getResources().getColor(R.color.orange), answerColor(quiz));
        // While the row is orange, the remaining tiles ignore taps.
        assertFalse(tile(quiz, 'S').isClickable());
        // Running the posted reset restores the row colour and keeps the first three letters. It
        // returns only the last letter, M, to its tile, and no next level is opened.
        idle();
        assertEquals(quiz.getResources().getColor(R.color.milk_dark), answerColor(quiz));
        assertEquals("AUD", text(quiz, R.id.letter_1) + text(quiz, R.id.letter_2) + text(quiz, R.id.letter_3));
        assertEquals("", text(quiz, R.id.letter_4));
        assertTrue(last.isShown());
        assertTrue(last.isClickable());
        assertFalse(prefs("levels").contains("lock_level_2"));

        // Slot 4, emptied by the reset, must not give M back once M sits in slot 1 after A is
        // taken out.
        click(quiz, R.id.ly_letter_1);
        click(last);
        click(quiz, R.id.ly_letter_4);
        assertFalse(last.isShown());
    }

    /**
     * Level 2, already stored as solved (3), stays 3 when level 1 is solved. Solving level 3 while
     * it is already stored as solved writes nothing for level 4.
     */
    @Test
    public void solvingIsStoredOnceAndNeverSetsBackASolvedNextLevel() throws Exception {
        Quiz quiz = play(1, 0);
        prefs("levels").edit().putInt("lock_level_2", 3).commit();
        type(quiz, "AUDI");
        assertEquals(3, prefs("levels").getInt("lock_level_1", 0));
        assertEquals(3, prefs("levels").getInt("lock_level_2", 0));

        Quiz again = play(1, 2);
        prefs("levels").edit().putInt("lock_level_3", 3).commit();
        type(again, "FORD");
        assertFalse(prefs("levels").contains("lock_level_4"));
    }

    /**
     * Solving set 1 level 20 (CORVETTE) opens set 2 and reports it with the unlock text plus the
     * set number; the set list then shows set 2 at 0%. Solving level 125, the last of set 5, shows
     * the all-passed text instead.
     */
    @Test
    public void levelTwentyOpensTheNextSetAndLevel125EndsTheGame() throws Exception {
        Quiz quiz = play(1, 19);
        type(quiz, "CORVETTE");
        assertTrue(prefs("set_levels").getBoolean("lock_set_level_2", false));
        assertEquals(quiz.getString(R.string.unlock_set_levels) + 2, snackbar(quiz));
        SelectSetLevelsTest.assertRow(Start.launch(), 2, "0%");

        Quiz last = play(5, 24);
        type(last, "UAZ");
        assertEquals(last.getString(R.string.passed_all_levels), snackbar(last));
    }

    @Test
    public void nextLevelResetsEveryViewAndTheLastGoesBackToTheSets() throws Exception {
        Quiz quiz = play(1, 0);
        type(quiz, "AUD");
        View i = tile(quiz, 'I');
        click(i);
        click(quiz, R.id.btn_next);

        assertEquals("2", text(quiz, R.id.txt_level_number));
        assertEquals(R.drawable._2, logo(quiz));
        assertEquals(quiz.getResources().getColor(R.color.milk_dark), answerColor(quiz));
        assertFalse(shown(quiz, R.id.ly_win_2));
        assertEmptySlots(quiz, 10);
        assertEquals(sorted("VOLKSWAGENWEUG"), tiles(quiz));
        // The reused tile i now holds a level 2 letter and fills slot 1; slot 4, which held it in
        // level 1, must not return it. Solving level 2 afterwards shows that the slots still work.
        click(i);
        click(quiz, R.id.ly_letter_4);
        assertFalse(i.isShown());
        click(quiz, R.id.ly_letter_1);
        type(quiz, "VOLKSWAGEN");
        assertEquals(3, prefs("levels").getInt("lock_level_2", 0));

        // Set 1 level 25 (ISUZU) is the set's last level, so Next leaves for the set list rather
        // than loading level 26.
        Quiz last = play(1, 24);
        type(last, "ISUZU");
        click(last, R.id.btn_next);
        assertTrue(next(last) instanceof SelectSetLevels);
    }

    /**
     * From the starting 3 hints one is spent: here it places U in slot 2, leaving slot 1 empty,
     * and both the counter and the stored count drop to 2. At 0, a tap opens the hint dialog and
     * places no letter.
     */
    @Test
    public void showALetterSpendsAHintOrOpensItsDialogAtZero() throws Exception {
        Quiz quiz = play(1, 0);
        click(quiz, R.id.show_a_letter);
        assertEquals("U", text(quiz, R.id.letter_2));
        assertEquals("2", text(quiz, R.id.counter_show_letter));
        assertEquals(2, prefs("hints").getInt("show_letter", 0));

        prefs("hints").edit().putInt("show_letter", 0).commit();
        click(quiz, R.id.show_a_letter);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_title_show));
        assertEquals("", text(quiz, R.id.letter_1));
    }

    /**
     * One delete leaves only the tiles of AUDI and spends a hint, from 3 to 2; at 0 it opens the
     * delete dialog instead.
     */
    @Test
    public void deleteLettersHidesTheExtraTilesOrOpensItsDialogAtZero() throws Exception {
        Quiz quiz = play(1, 0);
        click(quiz, R.id.delete_letters);
        assertEquals(sorted("AUDI"), tiles(quiz));
        assertEquals("2", text(quiz, R.id.counter_delete_letters));
        assertEquals(2, prefs("hints").getInt("delete_letters", 0));

        prefs("hints").edit().putInt("delete_letters", 0).commit();
        click(quiz, R.id.delete_letters);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_title_delete));
    }

    /** Taps the shown ad, as a player leaving the app from it. */
    static void tapAd() {
        // The ad is the latest dialog; tapping the first view of its content must close it.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        click(((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(ad.isShowing());
    }

    /**
     * The dialog's close button dismisses it. After loadAd(), the show-ad button first gets the
     * not-loaded toast and the dialog stays open, because loading finishes only once the main
     * looper idles. After idle(), the same button closes the dialog and asks for a banner tap;
     * tapping the ad earns 1 show-letter hint and counts 1 ad in launch_count.
     */
    @Test
    public void hintDialogClosesOrShowsAnAdThatEarnsAHint() throws Exception {
        prefs("hints").edit().putInt("show_letter", 0).commit();
        Quiz quiz = play(1, 0);
        click(quiz, R.id.show_a_letter);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        click(hint.findViewById(R.id.dialog_close));
        assertFalse(hint.isShowing());

        click(quiz, R.id.show_a_letter);
        hint = ShadowAlertDialog.getLatestAlertDialog();
        quiz.loadAd();
        hint.findViewById(R.id.dialog_show_ad).performClick();
        assertEquals(quiz.getString(R.string.banner_not_loaded), ShadowToast.getTextOfLatestToast());
        assertTrue(hint.isShowing());
        idle();
        click(hint.findViewById(R.id.dialog_show_ad));
        assertFalse(hint.isShowing());
        assertEquals(quiz.getString(R.string.toast_click_on_banner), ShadowToast.getTextOfLatestToast());
        tapAd();
        assertEquals(1, prefs("hints").getInt("show_letter", 0));
        assertEquals("1", text(quiz, R.id.counter_show_letter));
        assertEquals(1, prefs("admob").getLong("launch_count", 0));
    }

    /**
     * 3600000 ms is one hour. With 4 ads counted and the first an hour ago, the show-ad button
     * only toasts that no hint can be had and opens no dialog. Moving the first ad 17 hours back
     * lets the ad show: the count restarts at 1, the time is set to now, and the hint goes to
     * delete_letters, whose dialog was opened last, not to show_letter.
     */
    @Test
    public void adsGiveFourHintsIn16HoursToTheCounterLastAskedFor() throws Exception {
        prefs("hints").edit().putInt("show_letter", 0).putInt("delete_letters", 0).commit();
        prefs("admob").edit().putLong("launch_count", 4).putLong("date_firstlaunch", System.currentTimeMillis() - 3600000).commit();
        Quiz quiz = play(1, 0);
        click(quiz, R.id.show_a_letter);
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_close));
        click(quiz, R.id.delete_letters);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();

        int dialogs = ShadowDialog.getShownDialogs().size();
        click(hint.findViewById(R.id.dialog_show_ad));
        assertEquals(quiz.getString(R.string.impossible_get_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        prefs("admob").edit().putLong("date_firstlaunch", System.currentTimeMillis() - 17 * 3600000).commit();
        click(hint.findViewById(R.id.dialog_show_ad));
        tapAd();
        assertEquals(1, prefs("admob").getLong("launch_count", 0));
        assertTrue(prefs("admob").getLong("date_firstlaunch", 0) > System.currentTimeMillis() - 3600000);
        assertEquals(1, prefs("hints").getInt("delete_letters", 0));
        assertEquals(0, prefs("hints").getInt("show_letter", 0));
    }
}

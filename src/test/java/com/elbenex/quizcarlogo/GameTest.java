package com.elbenex.quizcarlogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

/**
 * What every test does as a player: start screens through the app's own intents, tap views, read
 * back what is shown and stored, and hear which sounds started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

    @Before
    public void setUpHost() {
        // Background work runs at once on the caller; what it posts back waits for idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (int sound : new int[]{R.raw.tap, R.raw.tap_back, R.raw.success, R.raw.fail}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.elbenex.quizcarlogo/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The raw sounds started so far, in order, whether still playing or played through. */
    List<Integer> sounds() {
        List<Integer> started = new ArrayList<Integer>();
        for (ShadowMediaPlayer player : players) {
            if (EnumSet.of(State.STARTED, State.PLAYBACK_COMPLETED, State.END).contains(player.getState())) {
                started.add(player.getSourceResId());
            }
        }
        return started;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The drawable resource that a drawable was loaded from. */
    static int res(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps row or cell number position of a list or grid. */
    static void tap(Activity activity, int list, int position) {
        AdapterView<?> view = (AdapterView<?>) activity.findViewById(list);
        view.performItemClick(view.getChildAt(position), position, position);
        idle();
    }

    /** Starts the screen that activity started last, with the intent that it sent. */
    static Activity next(Activity activity) throws ClassNotFoundException {
        return Start.open(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens a level as a player does, from the set list through its set's grid. */
    static Quiz play(int set, int level) throws ClassNotFoundException {
        prefs("set_levels").edit().putBoolean("lock_set_level_" + set, true).commit();
        prefs("levels").edit().putInt("lock_level_" + ((set - 1) * 25 + level + 1), 2).commit();
        Activity main = Start.launch();
        tap(main, R.id.list_levels_set, set);
        Activity grid = next(main);
        tap(grid, R.id.grid_select_level, level);
        return (Quiz) next(grid);
    }

    /** A shown tile that holds letter, or null. */
    static View tile(Quiz quiz, char letter) {
        for (int k = 0; k < 14; k++) {
            View tile = quiz.findViewById(quiz.ly_other_letters_int[k]);
            if (tile.isShown() && text(quiz, quiz.other_letters_int[k]).equals(letter + "")) {
                return tile;
            }
        }
        return null;
    }

    /** The letters of the shown tiles, sorted. */
    static String tiles(Quiz quiz) {
        StringBuilder letters = new StringBuilder();
        for (int k = 0; k < 14; k++) {
            if (quiz.findViewById(quiz.ly_other_letters_int[k]).isShown()) {
                letters.append(text(quiz, quiz.other_letters_int[k]));
            }
        }
        return sorted(letters.toString());
    }

    static String sorted(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return new String(chars);
    }

    /** Taps, for each letter, a shown tile that holds it. */
    static void type(Quiz quiz, String letters) {
        for (char letter : letters.toCharArray()) {
            click(tile(quiz, letter));
        }
    }

    /** Makes a VIEW of uri resolve, as when an app that takes it is installed. */
    static void installViewerOf(String uri) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
    }

    /** The text of the snackbar shown on activity, or null. */
    static String snackbar(Activity activity) {
        View view = activity.findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : text(view);
    }

    /** Taps the snackbar's close action and checks that it closes. */
    static void closeSnackbar(Activity activity) {
        assertEquals(activity.getString(R.string.dialog_close), text(activity, android.support.design.R.id.snackbar_action));
        click(activity, android.support.design.R.id.snackbar_action);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(snackbar(activity));
    }
}

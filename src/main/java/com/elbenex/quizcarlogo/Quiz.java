/*
 * Runs one level of an image-guessing word puzzle: it shows a drawable looked up by name, fourteen
 * shuffled letter tiles made from the answer plus extra letters, and a row of answer slots.
 * Tapping a tile writes its letter into the first empty slot and records which tile it came from
 * in selected_letters, so tapping that slot can hand the tile back. Once every slot up to the
 * answer length is filled, check_correct_answer compares the slots with the answer. A match
 * unlocks progress in SharedPreferences; a miss flashes the background and removes the last letter
 * through an AsyncTask. Two hints spend counters kept in the "hints" preferences, and when a
 * counter is empty a dialog offers an interstitial ad whose click-through adds one to the hint
 * last chosen. current_letter is shared by all of these steps, so getCurrentLetter must run before
 * each slot is read or written.
 */
package com.elbenex.quizcarlogo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elbenex.quizcarlogo.sounds.PlayFail;
import com.elbenex.quizcarlogo.sounds.PlaySuccess;
import com.elbenex.quizcarlogo.sounds.PlayTap;
import com.elbenex.quizcarlogo.sounds.PlayTapBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A full-screen activity for a single level that also acts as the click listener for its own
 * views. onClick dispatches on the view id for tiles, slots, hints and navigation, while
 * onClickDialog handles the buttons of the hint dialog.
 */
public class Quiz extends Activity implements View.OnClickListener {

    TextView collection_number, level_number;
    ImageView quiz_img;
    Button next_level;
    /**
     * Every level of the chosen set, as loaded from DataBase. The code reads each inner list as
     * index 0 = drawable name, 1 = answer, 2 = extra letters mixed into the tiles.
     */
    ArrayList<ArrayList<String>> arrayLevels = new ArrayList<ArrayList<String>>();
    /**
     * The entry of arrayLevels being played. It is replaced whenever the next button advances
     * current_level.
     */
    ArrayList<String> level = new ArrayList<String>();
    /**
     * sp is reused for two preference files, "levels" and then "set_levels", inside
     * check_correct_answer. sp_volume is fetched again on every sound call, so a settings change
     * takes effect on the next sound.
     */
    SharedPreferences sp, sp_hints, sp_volume,admob;
    /**
     * The shuffled letters; tile k shows random_letters[k], so this array and the tile id arrays
     * are indexed together.
     */
    char[] random_letters = new char[14];
    /**
     * Indexed by answer slot. Each entry holds the container id of the tile whose letter sits in
     * that slot, and 0 means the slot has no recorded tile, either because it is empty or because
     * a hint filled it.
     */
    int[] selected_letters = new int[14];

    /**
     * Index of the first empty answer slot as last computed by getCurrentLetter. Placement writes
     * here, and the answer check fires when it reaches the answer length.
     */
    int current_letter = 0;
    /**
     * Zero-based index of the level within the set. The screen shows it plus one, so index 0
     * appears as level 1.
     */
    int current_level = 0;
    /**
     * Held in a field so that onClickDialog can dismiss the dialog that the hint branches of
     * onClick opened.
     */
    AlertDialog dialog;
    Typeface font;
    /**
     * Replaced by a new instance on each loadAd call, so isLoaded and show always refer to the
     * most recent request.
     */
    private InterstitialAd interstitial;
    /**
     * Remembers which hint opened the ad dialog (0 = remove letters, 1 = show a letter), so
     * onAdLeftApplication knows which counter to raise. Before any hint is tapped it is 0.
     */
    int type_counter=0;

    /**
     * TextViews of the 14 letter tiles; index k shows random_letters[k].
     */
    int[] other_letters_int = {R.id.other_letter_1, R.id.other_letter_2, R.id.other_letter_3, R.id.other_letter_4, R.id.other_letter_5, R.id.other_letter_6, R.id.other_letter_7, R.id.other_letter_8,
            R.id.other_letter_9, R.id.other_letter_10, R.id.other_letter_11, R.id.other_letter_12, R.id.other_letter_13, R.id.other_letter_14};
    /**
     * Clickable containers of the same 14 tiles, parallel to other_letters_int. Hiding one of
     * these is how a tile is used up or removed.
     */
    int[] ly_other_letters_int = {R.id.ly_other_letter_1, R.id.ly_other_letter_2, R.id.ly_other_letter_3, R.id.ly_other_letter_4, R.id.ly_other_letter_5,
            R.id.ly_other_letter_6, R.id.ly_other_letter_7, R.id.ly_other_letter_8,
            R.id.ly_other_letter_9, R.id.ly_other_letter_10, R.id.ly_other_letter_11, R.id.ly_other_letter_12,
            R.id.ly_other_letter_13, R.id.ly_other_letter_14};

    /**
     * Containers of the answer slots. The ones past the answer length are set to GONE for each
     * level.
     */
    int[] ly_letters_int = {R.id.ly_letter_1, R.id.ly_letter_2, R.id.ly_letter_3, R.id.ly_letter_4, R.id.ly_letter_5, R.id.ly_letter_6, R.id.ly_letter_7, R.id.ly_letter_8,
            R.id.ly_letter_9, R.id.ly_letter_10, R.id.ly_letter_11, R.id.ly_letter_12,
            R.id.ly_letter_13, R.id.ly_letter_14, R.id.ly_letter_15, R.id.ly_letter_16,
            R.id.ly_letter_17, R.id.ly_letter_18, R.id.ly_letter_19, R.id.ly_letter_20, R.id.ly_letter_21, R.id.ly_letter_22};
    /**
     * TextViews of the answer slots in order. An empty text marks an empty slot, which is what
     * getCurrentLetter searches for.
     */
    int[] letters_int = {R.id.letter_1, R.id.letter_2, R.id.letter_3, R.id.letter_4, R.id.letter_5, R.id.letter_6, R.id.letter_7, R.id.letter_8,
            R.id.letter_9, R.id.letter_10, R.id.letter_11, R.id.letter_12,
            R.id.letter_13, R.id.letter_14, R.id.letter_15};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.quiz);

        // font is used for labels, buttons and dialogs, while font2 is used only for tile and slot
        // letters.
        font = Typeface.createFromAsset(getAssets(), "fonts/museosans500.ttf");

        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/helveticabold.otf");
        for (int i = 0; i < other_letters_int.length; i++) {
            ((TextView) findViewById(other_letters_int[i])).setTypeface(font2);
        }
        for (int i = 0; i < letters_int.length; i++) {
            ((TextView) findViewById(letters_int[i])).setTypeface(font2);
        }
        next_level = (Button) findViewById(R.id.btn_next);
        next_level.setTypeface(font);


        DataBase db = new DataBase(getApplicationContext());
        // The launching intent must carry both "selected_set" and "selected_level"; getExtras() is
        // dereferenced without a check here and again in later handlers.
        arrayLevels = db.getLevelsByID(getIntent().getExtras().getInt("selected_set"));
        level = arrayLevels.get(getIntent().getExtras().getInt("selected_level"));
        current_level = getIntent().getExtras().getInt("selected_level");

        collection_number = (TextView) findViewById(R.id.txt_collection_number);
        collection_number.setText(getString(R.string.collection) + " " + getIntent().getExtras().getInt("selected_set"));
        collection_number.setTypeface(font);

        level_number = (TextView) findViewById(R.id.txt_level_number);
        level_number.setText((getIntent().getExtras().getInt("selected_level") + 1) + "");
        level_number.setTypeface(font);

        quiz_img = (ImageView) findViewById(R.id.quiz_img);
        Resources resources=getApplicationContext().getResources();
        // The drawable is resolved from its name string at run time; getIdentifier returns 0 when
        // no drawable has that name.
        final int resourceId=resources.getIdentifier(level.get(0),"drawable",getApplicationContext().getPackageName());
        quiz_img.setImageResource(resourceId);

        // The answer is upper-cased before shuffling, but the extras are taken as stored. For
        // example, answer "audi" plus ten extras gives fourteen characters, one per tile.
        random_letters = shuffle(level.get(1).toUpperCase() + level.get(2)).toCharArray();
        for (int i = 0; i < other_letters_int.length; i++) {
            ((TextView) findViewById(other_letters_int[i])).setText(random_letters[i] + "");
        }

        // For a 4-letter answer, slots 0 to 3 stay visible and slots 4 to 21 become GONE, so the
        // visible row matches the answer length.
        for (int i = level.get(1).length(); i < ly_letters_int.length; i++) {
            findViewById(ly_letters_int[i]).setVisibility(View.GONE);
        }
        // The ly2_correct container of slots is hidden for answers shorter than 12 letters.
        if (level.get(1).length() < 12) {
            findViewById(R.id.ly2_correct).setVisibility(View.GONE);
        }

        // Both hint counters default to 3 when they have never been written, and the labels show
        // the stored values.
        sp_hints = getSharedPreferences("hints", MODE_PRIVATE);
        ((TextView) findViewById(R.id.counter_show_letter)).setText(sp_hints.getInt("show_letter", 3) + "");
        ((TextView) findViewById(R.id.counter_delete_letters)).setText(sp_hints.getInt("delete_letters", 3) + "");

        admob = getSharedPreferences("admob", MODE_PRIVATE);
        admob.edit().putBoolean("show_ad", true).apply();

        // An ad is requested as soon as the level opens, so one may already be loaded when a hint
        // dialog offers it.
        loadAd();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Index 24 is treated as the last level, which matches the 25 levels per set used in
            // check_correct_answer. Past it the player is sent to the set list instead.
            case R.id.btn_next:
                //are there more levels?
                if (current_level == 24) {
                    startActivity(new Intent(Quiz.this, SelectSetLevels.class));
                } else {
                    current_level++;
                    // Advancing in place reuses arrayLevels, so no database read or activity
                    // restart is needed for the next level.
                    level = arrayLevels.get(current_level);

                    // Undo everything a solved level changed before loading the next one: the
                    // background colour, the hidden letter rows, the win row, the disabled
                    // answer slots and the tiles recorded for them.
                    findViewById(R.id.ly_background_answer).setBackgroundColor(getResources().getColor(R.color.milk_dark));

                    findViewById(R.id.ly_others_1).setVisibility(View.VISIBLE);
                    findViewById(R.id.ly_others_2).setVisibility(View.VISIBLE);
                    findViewById(R.id.ly2_correct).setVisibility(View.VISIBLE);
                    findViewById(R.id.ly_win_2).setVisibility(View.GONE);

                    // Re-enables the slots that a solved level made unclickable, and the fresh
                    // array drops every tile record from the previous level.
                    turnOnOffClickableForAnswerLetters(true);
                    selected_letters = new int[14];

                    // Each slot text is cleared so that getCurrentLetter starts again from slot 0.
                    for (int i = 0; i < letters_int.length; i++) {
                        ((TextView) findViewById(letters_int[i])).setText("");
                    }
                    for (int i = 0; i < ly_letters_int.length; i++) {
                        findViewById(ly_letters_int[i]).setVisibility(View.VISIBLE);
                    }
                    for (int i = 0; i < ly_other_letters_int.length; i++) {
                        findViewById(ly_other_letters_int[i]).setVisibility(View.VISIBLE);
                    }

                    // The new level is laid out the same way as in onCreate: label, image,
                    // shuffled tiles, then hiding the unused slots.
                    level_number.setText((current_level + 1) + "");
                    Resources resources=getApplicationContext().getResources();
                    final int resourceId=resources.getIdentifier(level.get(0),"drawable",getApplicationContext().getPackageName());
                    quiz_img.setImageResource(resourceId);

                    random_letters = shuffle(level.get(1).toUpperCase() + level.get(2)).toCharArray();
                    for (int i = 0; i < other_letters_int.length; i++) {
                        ((TextView) findViewById(other_letters_int[i])).setText(random_letters[i] + "");
                    }

                    for (int i = level.get(1).length(); i < ly_letters_int.length; i++) {
                        findViewById(ly_letters_int[i]).setVisibility(View.GONE);
                    }
                    // ly2_correct was made visible in the reset above and is hidden again here for
                    // short answers.
                    if (level.get(1).length() < 12) {
                        findViewById(R.id.ly2_correct).setVisibility(View.GONE);
                    }

                }
                break;
            // Tries the market: scheme first, which needs a store app to handle it. If no activity
            // can take that intent, it falls back to the same page over http.
            case R.id.other_app:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=SampleStudio")));
                }
                break;
            // Same market-then-web fallback as above, aimed at this app's own listing.
            case R.id.rate:
                Uri uri = Uri.parse("market://details?id=com.elbenex.quizcarlogo");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.elbenex.quizcarlogo")));
                }
                break;
            // Does what onBackPressed does: it returns to the level list of the current set.
            case R.id.button_back:
                Intent intent = new Intent(Quiz.this, SelectLevel.class);
                intent.putExtra("selected_set", getIntent().getExtras().getInt("selected_set"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            // Tile tap pattern, repeated for each of the 14 tiles with its own index. Find the
            // first empty slot, hide the tile, copy its letter into that slot, animate it, and
            // record the tile id for that slot.
            case R.id.ly_other_letter_1:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_1).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[0] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                // This record is what lets a slot tap or a wrong answer make this same tile
                // visible again.
                selected_letters[current_letter] = R.id.ly_other_letter_1;
                // Recomputed after writing, so current_letter now points past the filled slot.
                // check_correct_answer relies on this to see whether the answer is complete.
                getCurrentLetter();
                playTap();
                // The tile id doubles as the view to animate when the answer is not yet complete.
                check_correct_answer(R.id.ly_other_letter_1);
                break;
            case R.id.ly_other_letter_2:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_2).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[1] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_2;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_2);
                break;
            case R.id.ly_other_letter_3:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_3).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[2] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_3;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_3);
                break;
            case R.id.ly_other_letter_4:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_4).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[3] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_4;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_4);
                break;
            case R.id.ly_other_letter_5:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_5).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[4] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_5;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_5);
                break;
            case R.id.ly_other_letter_6:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_6).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[5] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_6;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_6);
                break;
            case R.id.ly_other_letter_7:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_7).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[6] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_7;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_7);
                break;
            case R.id.ly_other_letter_8:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_8).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[7] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_8;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_8);
                break;
            case R.id.ly_other_letter_9:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_9).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[8] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_9;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_9);
                break;
            case R.id.ly_other_letter_10:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_10).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[9] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_10;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_10);
                break;
            case R.id.ly_other_letter_11:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_11).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[10] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_11;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_11);
                break;
            case R.id.ly_other_letter_12:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_12).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[11] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_12;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_12);
                break;
            case R.id.ly_other_letter_13:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_13).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[12] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_13;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_13);
                break;
            case R.id.ly_other_letter_14:
                getCurrentLetter();
                findViewById(R.id.ly_other_letter_14).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(letters_int[current_letter])).setText(random_letters[13] + "");
                findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                selected_letters[current_letter] = R.id.ly_other_letter_14;
                getCurrentLetter();
                playTap();
                check_correct_answer(R.id.ly_other_letter_14);
                break;

            // Slot tap: if a tile was recorded for this slot, show that tile again and clear the
            // slot and its record. current_letter then points at the first empty slot, which may
            // be this one, so the next tile fills the gap. The tap-back sound plays even when
            // nothing was recorded.
            case R.id.ly_letter_1:
                if (selected_letters[0] != 0) {
                    findViewById(selected_letters[0]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[0]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_1)).setText("");
                    selected_letters[0] = 0;
                    // The lowest empty slot wins. For example, with slots 0 to 3 filled, tapping
                    // slot 1 sets current_letter to 1, and the next tile lands there rather than
                    // in slot 4.
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_2:
                if (selected_letters[1] != 0) {
                    findViewById(selected_letters[1]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[1]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_2)).setText("");
                    selected_letters[1] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_3:
                if (selected_letters[2] != 0) {
                    findViewById(selected_letters[2]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[2]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_3)).setText("");
                    selected_letters[2] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_4:
                if (selected_letters[3] != 0) {
                    findViewById(selected_letters[3]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[3]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_4)).setText("");
                    selected_letters[3] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_5:
                if (selected_letters[4] != 0) {
                    findViewById(selected_letters[4]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[4]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_5)).setText("");
                    selected_letters[4] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_6:
                if (selected_letters[5] != 0) {
                    findViewById(selected_letters[5]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[5]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_6)).setText("");
                    selected_letters[5] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_7:
                if (selected_letters[6] != 0) {
                    findViewById(selected_letters[6]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[6]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_7)).setText("");
                    selected_letters[6] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_8:
                if (selected_letters[7] != 0) {
                    findViewById(selected_letters[7]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[7]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_8)).setText("");
                    selected_letters[7] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_9:
                if (selected_letters[8] != 0) {
                    findViewById(selected_letters[8]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[8]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_9)).setText("");
                    selected_letters[8] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_10:
                if (selected_letters[9] != 0) {
                    findViewById(selected_letters[9]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[9]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_10)).setText("");
                    selected_letters[9] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_11:
                if (selected_letters[10] != 0) {
                    findViewById(selected_letters[10]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[10]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_11)).setText("");
                    selected_letters[10] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_12:
                if (selected_letters[11] != 0) {
                    findViewById(selected_letters[11]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[11]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_12)).setText("");
                    selected_letters[11] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_13:
                if (selected_letters[12] != 0) {
                    findViewById(selected_letters[12]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[12]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_13)).setText("");
                    selected_letters[12] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_14:
                if (selected_letters[13] != 0) {
                    findViewById(selected_letters[13]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[13]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_14)).setText("");
                    selected_letters[13] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_15:
                if (selected_letters[14] != 0) {
                    findViewById(selected_letters[14]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[14]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_15)).setText("");
                    selected_letters[14] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_16:
                if (selected_letters[15] != 0) {
                    findViewById(selected_letters[15]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[15]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_16)).setText("");
                    selected_letters[15] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_17:
                if (selected_letters[16] != 0) {
                    findViewById(selected_letters[16]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[16]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_17)).setText("");
                    selected_letters[16] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_18:
                if (selected_letters[17] != 0) {
                    findViewById(selected_letters[17]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[17]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_18)).setText("");
                    selected_letters[17] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_19:
                if (selected_letters[18] != 0) {
                    findViewById(selected_letters[18]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[18]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_19)).setText("");
                    selected_letters[18] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_20:
                if (selected_letters[19] != 0) {
                    findViewById(selected_letters[19]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[19]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_20)).setText("");
                    selected_letters[19] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_21:
                if (selected_letters[20] != 0) {
                    findViewById(selected_letters[20]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[20]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_21)).setText("");
                    selected_letters[20] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            case R.id.ly_letter_22:
                if (selected_letters[21] != 0) {
                    findViewById(selected_letters[21]).setVisibility(View.VISIBLE);
                    findViewById(selected_letters[21]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    ((TextView) findViewById(R.id.letter_22)).setText("");
                    selected_letters[21] = 0;
                    getCurrentLetter();
                }
                playTapBack();
                break;
            // type_counter is set before the count test, so if the count is zero the ad dialog's
            // reward goes to this hint.
            case R.id.show_a_letter:
                type_counter=1;
                if (sp_hints.getInt("show_letter", 3) > 0) {
                    getCurrentLetter();
                    // The answer is read in its stored case and upper-cased per letter when
                    // written, to match the upper-case tiles.
                    char[] c = level.get(1).toCharArray();
                    // The reveal only happens while the first empty slot lies inside the answer.
                    if (c.length > current_letter) {
                        // When slot 0 is the first empty slot and slot 1 is also empty, the letter
                        // goes into slot 1 instead. For "audi" on an empty row this writes "U"
                        // into slot 1, and slot 0 stays empty.
                        if (current_letter == 0 && ((TextView) findViewById(R.id.letter_2)).getText().toString().equals("")) {
                            ((TextView) findViewById(letters_int[current_letter + 1])).setText((c[current_letter + 1] + "").toUpperCase());
                            findViewById(letters_int[current_letter + 1]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                        } else {
                            ((TextView) findViewById(letters_int[current_letter])).setText((c[current_letter] + "").toUpperCase());
                            findViewById(letters_int[current_letter]).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                        }
                        // The revealed letter records no tile in selected_letters. Passing
                        // ly_letter_22 means the not-yet-complete animation plays on that slot
                        // container.
                        getCurrentLetter();
                        playTap();
                        check_correct_answer(R.id.ly_letter_22);
                    }
                    // The counter drops by one whenever it was positive, whether or not a letter
                    // was placed, and the label is refreshed from the stored value.
                    sp_hints.edit().putInt("show_letter", sp_hints.getInt("show_letter", 3) - 1).apply();
                    ((TextView) findViewById(R.id.counter_show_letter)).setText(sp_hints.getInt("show_letter", 3) + "");
                } else { // if you don't have a hint
                    // With no hints left, a dialog offers an ad; its buttons are handled by
                    // onClickDialog through the dialog field.
                    dialog = new AlertDialog.Builder(Quiz.this).create();
                    dialog.setView(getLayoutInflater().inflate(R.layout.dialog_get_hint_show, null), 0, 0, 0, 0);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();

                    ((TextView) dialog.findViewById(R.id.dialog_title_show)).setTypeface(font);
                    ((TextView) dialog.findViewById(R.id.dialog_text_1)).setTypeface(font);
                    ((TextView) dialog.findViewById(R.id.dialog_text_2)).setTypeface(font);
                    ((Button) dialog.findViewById(R.id.dialog_show_ad)).setTypeface(font);
                    ((Button) dialog.findViewById(R.id.dialog_close)).setTypeface(font);
                }
                break;
            case R.id.delete_letters:
                // type_counter 0 routes a later ad reward to the remove-letters counter.
                type_counter=0;
                if (sp_hints.getInt("delete_letters", 3) > 0) { //if you have hints

                    // Only the extra letters are candidates for removal, one tile per extra
                    // character.
                    char[] incorrect = level.get(2).toCharArray();

                    for (int i = 0; i < incorrect.length; i++) {
                        for (int k = 0; k < other_letters_int.length; k++) {
                            // The comparison uses each extra character as stored against the tile
                            // text; the tiles hold the extras in that same form.
                            if ((incorrect[i] + "").equals(((TextView) findViewById(other_letters_int[k])).getText().toString())) {
                                // Already hidden tiles are skipped, and the break stops after one
                                // tile. Duplicate extras such as two "X" therefore remove two
                                // different "X" tiles.
                                if (findViewById(ly_other_letters_int[k]).getVisibility() == View.VISIBLE) {
                                    findViewById(ly_other_letters_int[k]).setVisibility(View.INVISIBLE);
                                    break;
                                }
                            }
                        }
                    }
                    playTap();
                    // Spends one remove-letters hint even if every matching tile was already
                    // hidden.
                    sp_hints.edit().putInt("delete_letters", sp_hints.getInt("delete_letters", 3) - 1).apply();
                    ((TextView) findViewById(R.id.counter_delete_letters)).setText(sp_hints.getInt("delete_letters", 3) + "");

                } else {      // if you don't have a hint
                    dialog = new AlertDialog.Builder(Quiz.this).create();
                    dialog.setView(getLayoutInflater().inflate(R.layout.dialog_get_hint_delete, null), 0, 0, 0, 0);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelable(true);
                    dialog.show();
                    ((TextView) dialog.findViewById(R.id.dialog_title_delete)).setTypeface(font);
                    ((TextView) dialog.findViewById(R.id.dialog_text_1)).setTypeface(font);
                    ((TextView) dialog.findViewById(R.id.dialog_text_2)).setTypeface(font);
                    ((Button) dialog.findViewById(R.id.dialog_show_ad)).setTypeface(font);
                    ((Button) dialog.findViewById(R.id.dialog_close)).setTypeface(font);
                }
                break;
        }
    }

    /**
     * Called after every change that may complete the row. When current_letter equals the answer
     * length, the first length slots are all filled, and they are joined and compared with the
     * upper-cased answer. Otherwise only the ly_anim view is animated.
     */
    public void check_correct_answer(int ly_anim) {
        // For "audi", the check fires once the first empty slot is index 4, meaning slots 0 to 3
        // hold letters.
        if (current_letter == level.get(1).length()) {
            String answer = "";
            for (int i = 0; i < current_letter; i++) {
                answer = answer + ((TextView) findViewById(letters_int[i])).getText();
            }
            // Slot texts are already upper case, since tile letters come from the upper-cased
            // answer and hints upper-case what they write.
            if (level.get(1).toUpperCase().equals(answer)) {
                playSuccess();
                Resources resources=getApplicationContext().getResources();
                // The solved image is the level's drawable name with "_c" appended, resolved the
                // same way as the quiz image.
                final int resourceId=resources.getIdentifier(level.get(0) + "_c","drawable",getApplicationContext().getPackageName());
                quiz_img.setImageResource(resourceId);
                findViewById(R.id.ly_others_1).setVisibility(View.GONE);
                findViewById(R.id.ly_others_2).setVisibility(View.GONE);
                findViewById(R.id.ly_win_2).setVisibility(View.VISIBLE);
                sp = getSharedPreferences("levels", MODE_PRIVATE);

                    // The level number across all sets is (set - 1) * 25 + index + 1. For set 2 at
                    // index 3 that is 25 + 3 + 1 = 29, and 125 is the last level of set 5.
                    if ((getIntent().getExtras().getInt("selected_set") - 1) * 25 + current_level + 1 != 125) {
                        // Progress keys are written only when the current level's stored value is
                        // not already 3, so replaying a level changes nothing. Unwritten keys read
                        // as 2.
                        if (sp.getInt("lock_level_" + ((getIntent().getExtras().getInt("selected_set") - 1) * 25 + current_level + 1), 2) != 3) {
                            // The next level, here lock_level_30, is set to 2 unless it already
                            // holds 3, so a value of 3 is never lowered.
                            if (sp.getInt("lock_level_" + ((getIntent().getExtras().getInt("selected_set") - 1) * 25 + current_level + 2), 2) != 3) {
                                sp.edit().putInt("lock_level_" + ((getIntent().getExtras().getInt("selected_set") - 1) * 25 + current_level + 2), 2).apply();
                            }
                            // The solved level's key is written last, after the next level has
                            // been handled.
                            sp.edit().putInt("lock_level_" + ((getIntent().getExtras().getInt("selected_set") - 1) * 25 + current_level + 1), 3).apply();
                        }
                    } else {
                        // For level 125 no progress keys are written; a snackbar is shown instead,
                        // with a button that dismisses it.
                        final Snackbar snackbar = Snackbar.make(findViewById(R.id.ly_quiz),
                                getString(R.string.passed_all_levels), Snackbar.LENGTH_LONG);
                        snackbar.setAction(getString(R.string.dialog_close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                snackbar.dismiss();
                            }
                        });
                        snackbar.show();

                }

                // Solving the level at index 19 (shown as level 20) marks the next set's key true
                // in "set_levels" every time it is solved, not only the first time.
                if (current_level + 1 == 20) {
                    sp = getSharedPreferences("set_levels", MODE_PRIVATE);
                    sp.edit().putBoolean("lock_set_level_" + (getIntent().getExtras().getInt("selected_set") + 1), true).apply();

                    final Snackbar snackbar = Snackbar.make(findViewById(R.id.ly_quiz),
                            getString(R.string.unlock_set_levels) + (getIntent().getExtras().getInt("selected_set") + 1), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.dialog_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
                // Disabling the slots stops the solved row from being taken apart. The next button
                // re-enables them.
                turnOnOffClickableForAnswerLetters(false);
                findViewById(R.id.ly_background_answer).setBackgroundColor(getResources().getColor(R.color.green));

            } else {
                //color for incorrect answer
                playFail();
                // A wrong full row plays the fail sound and then runs the half-second
                // flash-and-undo task.
                new SetBackgroundForIncorrectAnswer().execute();
            }
        } else {
            // The row is not complete yet, so only the tapped tile, or the slot passed in by the
            // hint, gets the fade_in animation.
            findViewById(ly_anim).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        }
    }

    /**
     * Builds a random permutation by repeatedly removing a random remaining character. For "AB",
     * the first pick chooses index 0 or 1 with equal odds and the last character follows. Empty
     * input returns an empty string.
     */
    public String shuffle(String input) {
        List<Character> characters = new ArrayList<Character>();
        for (char c : input.toCharArray()) {
            characters.add(c);
        }
        StringBuilder output = new StringBuilder(input.length());
        while (characters.size() != 0) {
            // Math.random() is below 1, so the index stays within 0 to size - 1.
            int randPicker = (int) (Math.random() * characters.size());
            output.append(characters.remove(randPicker));
        }
        return output.toString();
    }

    /**
     * Sets current_letter to the index of the first slot whose text is empty. If no slot is empty,
     * current_letter keeps its previous value.
     */
    public void getCurrentLetter() {
        for (int i = 0; i < letters_int.length; i++) {
            if (((TextView) findViewById(letters_int[i])).getText().toString().equals("")) {
                current_letter = i;
                break;
            }
        }
    }

    /**
     * Toggles every tile container, so the tiles cannot be tapped while the wrong-answer flash is
     * running.
     */
    public void turnOnOffClickable(Boolean flag) {
        for (int i = 0; i < ly_other_letters_int.length; i++) {
            findViewById(ly_other_letters_int[i]).setClickable(flag);
        }
    }

    /**
     * Toggles every slot container. It is set false after a win and true when the next level
     * loads.
     */
    public void turnOnOffClickableForAnswerLetters(Boolean flag) {
        for (int i = 0; i < ly_letters_int.length; i++) {
            findViewById(ly_letters_int[i]).setClickable(flag);
        }
    }

    /**
     * Marks a wrong answer on the UI thread: the background turns orange and the tiles lock in
     * onPreExecute, then the background restores and the last letter is undone in onPostExecute.
     * doInBackground only waits between the two.
     */
    class SetBackgroundForIncorrectAnswer extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Tiles are locked before the wait so current_letter cannot move before onPostExecute
            // uses it.
            turnOnOffClickable(false);
            findViewById(R.id.ly_background_answer).setBackgroundColor(getResources().getColor(R.color.orange));
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // 500 ms is how long the orange background stays. An interrupt only skips the rest
                // of the wait.
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // current_letter still equals the answer length here, so current_letter - 1 is the
            // last filled slot. That letter and its record are cleared and its tile shown again.
            findViewById(R.id.ly_background_answer).setBackgroundColor(getResources().getColor(R.color.milk_dark));

            ((TextView) findViewById(letters_int[current_letter - 1])).setText("");
            // The lookup is null-checked before use; when the slot's record is 0, as for a letter
            // placed by a hint, no tile is shown.
            if ((findViewById(selected_letters[current_letter - 1])) != null) {
                findViewById(selected_letters[current_letter - 1]).setVisibility(View.VISIBLE);
            }
            selected_letters[current_letter - 1] = 0;
            // Unlocking the tiles last keeps them disabled until the undone letter and its record
            // are both cleared.
            turnOnOffClickable(true);
        }
    }

    /**
     * Plays the success sound only when the "volume" setting in "settings" is 1, its default, so
     * sound is on until that setting changes. The other three sound methods follow the same rule.
     */
    void playSuccess() {
        sp_volume = getSharedPreferences("settings", MODE_PRIVATE);
        if (sp_volume.getInt("volume", 1) == 1) {
            // The sound runs as an AsyncTask given the application context, so playback does not
            // hold this activity.
            new PlaySuccess().execute(getApplicationContext());
        }
    }

    void playFail() {
        sp_volume = getSharedPreferences("settings", MODE_PRIVATE);
        if (sp_volume.getInt("volume", 1) == 1) {
            new PlayFail().execute(getApplicationContext());
        }
    }

    void playTap() {
        sp_volume = getSharedPreferences("settings", MODE_PRIVATE);
        if (sp_volume.getInt("volume", 1) == 1) {
            new PlayTap().execute(getApplicationContext());
        }
    }

    void playTapBack() {
        sp_volume = getSharedPreferences("settings", MODE_PRIVATE);
        if (sp_volume.getInt("volume", 1) == 1) {
            new PlayTapBack().execute(getApplicationContext());
        }
    }


    /**
     * Handles the hint dialog's buttons. Close dismisses it; show-ad offers an interstitial,
     * limited by a time window stored in the "admob" preferences.
     */
    public void onClickDialog(View v) {
        switch (v.getId()) {
            case R.id.dialog_close:
                dialog.dismiss();
                break;
            case R.id.dialog_show_ad: {
                // A stored 0 means no window has started yet, so the first request starts one now
                // and stores it.
                Long date_firstLaunch = admob.getLong("date_firstlaunch", 0);
                if (date_firstLaunch == 0) {
                    date_firstLaunch = System.currentTimeMillis();
                    admob.edit().putLong("date_firstlaunch", date_firstLaunch).apply();
                }
                if (System.currentTimeMillis() < date_firstLaunch + 57600000) {   // 16 hours
                    // Inside the window, ads are offered while launch_count is 0 to 3, which
                    // allows four click-throughs. After the fourth, the count is 4 and requests
                    // are refused until the window runs out.
                    if ((admob.getLong("launch_count", 0) <= 3)) {
                        // If no ad is ready, a toast says so and a fresh request starts, and the
                        // dialog stays open for another try.
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                            dialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.banner_not_loaded), Toast.LENGTH_SHORT).show();
                            loadAd();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.impossible_get_hint, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Once the window has passed, a new window starts now with the count back at
                    // 0, and the ad is offered at once.
                    admob.edit().putLong("date_firstlaunch", System.currentTimeMillis()).apply();
                    admob.edit().putLong("launch_count", 0).apply();
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.banner_not_loaded), Toast.LENGTH_SHORT).show();
                        loadAd();
                    }

                }
            }
            break;
        }
    }

    /**
     * Creates a new interstitial with the configured ad unit, attaches the listener, and starts
     * loading. It is called from onCreate, after an ad closes, and when a show attempt finds
     * nothing loaded.
     */
    public void loadAd() {
        interstitial = new InterstitialAd(Quiz.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }


            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Toast.makeText(getApplicationContext(), R.string.toast_click_on_banner, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is closed, so a later hint request can find
                // it loaded.
                loadAd();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                // Leaving the app from the ad is what counts toward the window limit and earns the
                // reward.
                admob.edit().putLong("launch_count", admob.getLong("launch_count", 0) + 1).apply();
                // Adds one to whichever hint type_counter names and refreshes that hint's label
                // from the stored value.
                if (type_counter==0){
                    sp_hints.edit().putInt("delete_letters", sp_hints.getInt("delete_letters", 3) + 1).apply();
                    ((TextView) findViewById(R.id.counter_delete_letters)).setText(sp_hints.getInt("delete_letters", 3)+ "");
                } else {
                    sp_hints.edit().putInt("show_letter", sp_hints.getInt("show_letter", 3) + 1).apply();
                    ((TextView) findViewById(R.id.counter_show_letter)).setText(sp_hints.getInt("show_letter", 3)+ "");
                }

            }
        });
        interstitial.loadAd(adRequest);
    }


    /**
     * Back goes to the level list of the current set. super is not called; CLEAR_TOP finishes
     * this activity and the level list under it, so the back stack does not grow.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Quiz.this, SelectLevel.class);
        intent.putExtra("selected_set", getIntent().getExtras().getInt("selected_set"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}

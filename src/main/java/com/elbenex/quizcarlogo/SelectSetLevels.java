/*
 * Shows a menu of five level sets of 25 levels each, with each set's solved percentage and lock
 * state read from shared preferences. Tapping an unlocked set opens SelectLevel with the set
 * number, and tapping a locked one shows a snackbar. onCreate also shows the stored volume
 * setting, seeds the hint counts, unlocks set 1 and loads an interstitial ad when the "admob" flag
 * asks for one. onClick toggles the volume or opens a store search, and Back goes to the home
 * screen instead of the previous screen.
 */
package com.elbenex.quizcarlogo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.elbenex.quizcarlogo.sounds.PlayTap;

import java.util.ArrayList;

public class SelectSetLevels extends Activity {

    ArrayList<ListItem> listItems = new ArrayList<ListItem>();
    ArrayList<Integer> name_level = new ArrayList<Integer>();
    /**
     * Solved-level counts per set: index 0 holds set 1 (levels 1 to 25), up to index 4 for set 5
     * (levels 101 to 125).
     */
    int progress_set_level[] = new int[5];
    ListAdapter setLevelListAdapter;
    SharedPreferences sp_levels_progress, sp, sp_hints, sp_volume, admob;
    private InterstitialAd interstitial;
    TextView app_name;
    ImageView volume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_set_levels);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/museosans500.ttf");
        app_name = (TextView) findViewById(R.id.app_name);
        app_name.setTypeface(font);

        volume = (ImageView) findViewById(R.id.volume_turn);
        sp_volume = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A missing "volume" key reads as 1, so sound counts as on until the user turns it off.
        if (sp_volume.getInt("volume", 1) == 1) {
            volume.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
        } else {
            volume.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
        }
        sp_hints = getSharedPreferences("hints", Context.MODE_PRIVATE);
        // A missing key also reads as 3, so the first run stores three hints. Any other stored
        // count is left as it is.
        if (sp_hints.getInt("show_letter", 3) == 3) {
            sp_hints.edit().putInt("show_letter", 3).commit();
        }
        if (sp_hints.getInt("delete_letters", 3) == 3) {
            sp_hints.edit().putInt("delete_letters", 3).commit();
        }

        sp = getSharedPreferences("set_levels", Context.MODE_PRIVATE);
        // Set 1 is written as unlocked on every creation, so the list and click checks never find
        // it locked.
        sp.edit().putBoolean("lock_set_level_1", true).apply();

        // count solved levels (state 3) in each set of 25 levels
        sp_levels_progress = getSharedPreferences("levels", Context.MODE_PRIVATE);
        // i runs from 1 to 125, and each level falls in exactly one range. For example, level 37
        // adds to index 1. A missing key defaults to 1, which counts as unsolved.
        for (int i = 1; i < 126; i++) {
            if (i > 0 && i < 26 && sp_levels_progress.getInt("lock_level_" + String.valueOf(i), 1) == 3) {
                progress_set_level[0] = progress_set_level[0] + 1;
            }
            if (i > 25 && i < 51 && sp_levels_progress.getInt("lock_level_" + String.valueOf(i), 1) == 3) {
                progress_set_level[1] = progress_set_level[1] + 1;
            }
            if (i > 50 && i < 76 && sp_levels_progress.getInt("lock_level_" + String.valueOf(i), 1) == 3) {
                progress_set_level[2] = progress_set_level[2] + 1;
            }
            if (i > 75 && i < 101 && sp_levels_progress.getInt("lock_level_" + String.valueOf(i), 1) == 3) {
                progress_set_level[3] = progress_set_level[3] + 1;
            }
            if (i > 100 && i < 126 && sp_levels_progress.getInt("lock_level_" + String.valueOf(i), 1) == 3) {
                progress_set_level[4] = progress_set_level[4] + 1;
            }
        }

        ListView list = (ListView) findViewById(R.id.list_levels_set);
        name_level.add(1);
        name_level.add(2);
        name_level.add(3);
        name_level.add(4);
        name_level.add(5);

        // The percentage is solved × 4 because 25 levels × 4 = 100. For example, 10 solved gives
        // 40. Sets 2 to 5 show as locked unless their key was stored as true.
        for (int i = 0; i < name_level.size(); i++)
            listItems.add(new ListItem(name_level.get(i), progress_set_level[i] * 4, sp.getBoolean("lock_set_level_" + String.valueOf(i + 1), false)));

        setLevelListAdapter = new ListAdapter(this, listItems);
        View header = getLayoutInflater().inflate(R.layout.header, null);
        View footer = getLayoutInflater().inflate(R.layout.footer, null);
        list.addHeaderView(header);
        list.addFooterView(footer);
        list.setAdapter(setLevelListAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the header occupies position 0, so position matches the set number
                if (sp.getBoolean("lock_set_level_" + String.valueOf(position), false)) {
                    Intent intent = new Intent(SelectSetLevels.this, SelectLevel.class);
                    intent.putExtra("selected_set", position);
                    startActivity(intent);
                } else {
                    // The close action dismisses the snackbar early. Otherwise it hides after the
                    // long duration.
                    final Snackbar snackbar = Snackbar.make(findViewById(R.id.ly_select_set_levels), getString(R.string.need_to_unlock_previous_set_levels), Snackbar.LENGTH_LONG);
                    snackbar.setAction(getString(R.string.dialog_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.show();
                }
            }
        });
        admob = getSharedPreferences("admob", Context.MODE_PRIVATE);
        // The flag is cleared right after the load starts, so later creations load no ad until the
        // flag is set to true again.
        if (admob.getBoolean("show_ad", false)) {
            loadAndShowAd();
            admob.edit().putBoolean("show_ad", false).apply();
        }

    }

    /**
     * Dispatches on the tapped view's id. Ids not listed fall through and do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.other_app_in_main:
                try {
                    // The market URI needs a store app. If no activity can handle it,
                    // ActivityNotFoundException leads to the web URL instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDev")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDev")));
                }
                break;
            case R.id.volume_turn:
                // Flips the stored value between 1 and 0 and swaps the icon to match.
                sp_volume = getSharedPreferences("settings", Context.MODE_PRIVATE);
                if (sp_volume.getInt("volume", 1) == 1) {
                    volume.setImageDrawable(getResources().getDrawable(R.drawable.volume_off));
                    sp_volume.edit().putInt("volume", 0).apply();
                } else {
                    volume.setImageDrawable(getResources().getDrawable(R.drawable.volume_on));
                    sp_volume.edit().putInt("volume", 1).apply();
                    // The tap sound plays only when switching sound on, since it was off before
                    // this tap.
                    new PlayTap().execute(getApplicationContext());
                }
                break;
        }
    }

    /**
     * Loading is asynchronous, so the ad is shown from onAdLoaded. Calling show right after loadAd
     * would find nothing loaded.
     */
    public void loadAndShowAd() {
        interstitial = new InterstitialAd(SelectSetLevels.this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_1));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
        interstitial.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Launching the home screen as a new task sends the app to the background without
        // finishing this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

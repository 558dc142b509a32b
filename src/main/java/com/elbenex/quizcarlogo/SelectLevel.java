/*
 * Shows the 25 levels of the set given in the selected_set extra and opens Quiz for a chosen one.
 * Lock states live in the levels SharedPreferences under lock_level_ plus (set - 1) * 25 +
 * position + 1, where 1 is drawn locked, 2 open and 3 with the check mark; set 3, position 4 reads
 * lock_level_55. onCreate first opens the set's first level, then builds one GridItem per level
 * from those keys, and a click checks the stored state again before starting Quiz. Without any
 * extras getExtras() is null and this screen fails.
 */
package com.elbenex.quizcarlogo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectLevel extends Activity {

    SharedPreferences sp;
    TextView select_level;
    ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
    ArrayList<Integer> level_number = new ArrayList<Integer>();
    GridAdapter levelsGridAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  //Fullscreen
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.select_level);

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/museosans500.ttf");
        select_level = (TextView) findViewById(R.id.select_levet);
        select_level.setTypeface(font);

        sp = getSharedPreferences("levels", MODE_PRIVATE);
        // A missing key defaults to 2 here, so the set's first level is stored as 2 unless it
        // already holds 3; a stored 1 also becomes 2. For set 2 the key is lock_level_26.
        if (sp.getInt("lock_level_"+ ((getIntent().getExtras().getInt("selected_set")-1)*25+1),2) !=3){
            // apply writes to disk later but updates the in-memory values at once, so the reads
            // below already see 2.
            sp.edit().putInt("lock_level_" + ((getIntent().getExtras().getInt("selected_set") - 1) * 25+1), 2).apply();
        }

        GridView grid = (GridView) findViewById(R.id.grid_select_level);

        // Shown numbers restart at 1 in every set; only the preference key carries the set offset.
        for (int i = 1; i <= 25; i++){
            level_number.add(i);
        }

        for ( int i = 0; i < level_number.size(); i++){
            // Keys never written default to 1 here, so every level except the first stays locked
            // until 2 or 3 is stored for it.
            gridItems.add(new GridItem(level_number.get(i), sp.getInt("lock_level_"+(i+1+(getIntent().getExtras().getInt("selected_set")-1)*25),1)));

        }

        levelsGridAdapter = new GridAdapter(this, gridItems);
        grid.setAdapter(levelsGridAdapter);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The state is read from preferences at click time rather than from gridItems; any
                // stored value other than 1 opens the level.
                if (sp.getInt("lock_level_"+ (position+1+(getIntent().getExtras().getInt("selected_set")-1)*25),1) != 1) {
                    Intent intent = new Intent(SelectLevel.this, Quiz.class);
                    intent.putExtra("selected_set", getIntent().getExtras().getInt("selected_set"));
                    // selected_level is the zero-based position, while the preference keys count
                    // from 1.
                    intent.putExtra("selected_level", position);
                    startActivity(intent);
                } else {
                    // LENGTH_INDEFINITE keeps the message until the close action dismisses it or
                    // another Snackbar replaces it.
                    final Snackbar snackbar = Snackbar.make(findViewById(R.id.ly_select_level), getString(R.string.need_to_unlock_previous_levels), Snackbar.LENGTH_INDEFINITE);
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
    }

    public void onClick(View view){

        switch (view.getId()) {
            case R.id.button_back:
                startActivity(new Intent(this, SelectSetLevels.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Starts a new SelectSetLevels; CLEAR_TOP finishes this activity and the set list under
        // it, so the back stack does not grow.
        startActivity(new Intent(this, SelectSetLevels.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}

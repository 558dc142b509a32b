package com.elbenex.quizcarlogo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: under Robolectric, the game's host here, launches the activity that the manifest's
 * MAIN/LAUNCHER intent resolves to and prints what its first screen shows. Not a test; README
 * gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Starts the activity that the launcher's intent for this package resolves to.
     */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Starts the activity that an intent names, with that intent, through its whole start-up.
     */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();

        System.out.println(((TextView) activity.findViewById(R.id.app_name)).getText());
        ListView list = (ListView) activity.findViewById(R.id.list_levels_set);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = (TextView) row.findViewById(R.id.number_level_set);
            if (label != null) {
                boolean locked = row.findViewById(R.id.lockSet).getVisibility() == View.VISIBLE;
                System.out.println("  " + label.getText() + "  "
                        + (locked ? "locked" : ((TextView) row.findViewById(R.id.percent)).getText() + "  open"));
            }
        }
    }
}

package com.elbenex.quizcarlogo.sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

/**
 * Plays one raw sound once, given the Context to execute, and releases the player when it
 * completes.
 */
abstract class PlaySound extends AsyncTask<Context, Void, Void> {

    int sound;

    PlaySound(int _sound) {
        sound = _sound;
    }

    @Override
    protected Void doInBackground(Context... contexts) {
        MediaPlayer player = MediaPlayer.create(contexts[0], sound);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
        return null;
    }
}

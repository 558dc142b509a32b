package com.elbenex.quizcarlogo.sounds;

import com.elbenex.quizcarlogo.R;

/**
 * The sound of a tile or toggle tap.
 */
public class PlayTap extends PlaySound {

    public PlayTap() {
        super(R.raw.tap);
    }
}

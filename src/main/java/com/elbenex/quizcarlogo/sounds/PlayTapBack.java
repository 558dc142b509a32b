package com.elbenex.quizcarlogo.sounds;

import com.elbenex.quizcarlogo.R;

/**
 * The sound of a letter taken back from its slot.
 */
public class PlayTapBack extends PlaySound {

    public PlayTapBack() {
        super(R.raw.tap_back);
    }
}

package com.elbenex.quizcarlogo.sounds;

import com.elbenex.quizcarlogo.R;

/**
 * The sound of a right answer.
 */
public class PlaySuccess extends PlaySound {

    public PlaySuccess() {
        super(R.raw.success);
    }
}

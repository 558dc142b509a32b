package com.elbenex.quizcarlogo.sounds;

import com.elbenex.quizcarlogo.R;

/**
 * The sound of a wrong answer.
 */
public class PlayFail extends PlaySound {

    public PlayFail() {
        super(R.raw.fail);
    }
}

/*
 * Stand-in for the ad service's AdListener: every callback does nothing, so the game's listeners
 * override the ones they need and may call super.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}

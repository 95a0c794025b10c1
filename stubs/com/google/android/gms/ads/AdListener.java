// Stand-in for the ad service's AdListener (no ad service runs here): only what ResultActivity calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

/*
 * Stand-in for the ad library's InterstitialAd (no ad service here, no network): loadAd marks it
 * loaded, and show puts up a plain dialog in place of the full-screen ad.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {
    private final Context mContext;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void loadAd() {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        new AlertDialog.Builder(mContext).setTitle("Advertisement").setMessage("An ad would show here.")
                .setPositiveButton("Close", null).show();
    }
}

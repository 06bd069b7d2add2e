/*
 * Shows a single image that, when tapped, logs the tap and asks the hosting ActMain to show a full
 * screen interstitial ad.
 */
package com.drasario.noaaweatherbuoys;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class FrgBeAwesome extends Fragment implements View.OnClickListener {
    private ActMain mActivity;
    private ImageView mIvWatch;

    //**********************************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_beawesome, container, false);

        // The cast requires the fragment to be hosted by ActMain; any other host throws
        // ClassCastException here.
        mActivity = (ActMain) getActivity();
        mIvWatch = v.findViewById(R.id.ivBeAwesome);
        mIvWatch.setOnClickListener(this);

        return v;
    }

    //**********************************************************************************************

    @Override
    public void onClick(View v) {
        // Only clicks on the image are handled; this fragment is registered as the listener for
        // that view alone.
        if (v == mIvWatch) {
            Log.e(getClass().getSimpleName(), "Watch full screen Ad clicked");
            mActivity.ShowInterstitialAd();
        }
    }
}

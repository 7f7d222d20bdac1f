// Stand-in for the Google Mobile Ads client: a full-screen ad that never loads (every load fails with no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Posts onAdFailedToLoad(ERROR_CODE_NO_FILL) to the listener set when it is delivered. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Always false: nothing ever loads. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing: nothing is loaded. */
    public void show() {
    }
}

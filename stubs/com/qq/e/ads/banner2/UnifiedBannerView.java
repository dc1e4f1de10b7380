// Stand-in for the GDT ad SDK's banner view: ads can't be had here, so loadAD() always answers onNoAD.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String mPosId;
    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        // Answers before returning; the real SDK answers after a fetch.
        mListener.onNoAD(new AdError("no ad is served for " + mPosId));
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (not served here): a banner
// that shows a plain labelled placeholder; loadAd() answers onAdLoaded() on the main thread.
// No paid event fires unless a test calls getOnPaidEventListener() itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    /**
     * Defaults to BANNER here; the SDK's AdView has no default and throws in loadAd when size or
     * unit id is unset.
     */
    private AdSize adSize = AdSize.BANNER;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            TextView label = new TextView(getContext());
            label.setText("Ad banner (" + adUnitId + ")");
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setBackgroundColor(Color.LTGRAY);
            float density = getResources().getDisplayMetrics().density;
            // Full width and at least 50 dp tall here; the SDK sizes the banner by the AdSize.
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(Math.max(adSize.height, 50) * density)));
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}

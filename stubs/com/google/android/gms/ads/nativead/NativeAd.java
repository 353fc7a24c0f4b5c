// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (not served here):
// plain placeholder assets; a click on its NativeAdView reaches the loader's AdListener.onAdClicked().
// No paid event fires unless a test calls getOnPaidEventListener() itself.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * Fixed text here; the SDK returns the served ad's assets.
     */
    public String getHeadline() {
        return "Sample ad";
    }

    public String getBody() {
        return "A placeholder native ad (" + adUnitId + ")";
    }

    public String getCallToAction() {
        return "Open";
    }

    /**
     * Never null here, though the SDK gives null for an ad without an icon.
     */
    public Image getIcon() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(0x42, 0x85, 0xF4));
            }
        };
    }

    public MediaContent getMediaContent() {
        return () -> new ColorDrawable(Color.rgb(0xDD, 0xDD, 0xDD));
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    void click() {
        if (adListener != null) adListener.onAdClicked();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}

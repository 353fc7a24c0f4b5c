// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnPaidEventListener (not served here).
// The stand-in ads never fire it themselves; a test calls it through the ad's getOnPaidEventListener().
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (not served here):
// initialize() logs and reports completion to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("MobileAds", "initialize (stand-in)");
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
    }
}

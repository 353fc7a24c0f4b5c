// Stand-in for Adjust's com.adjust.sdk.Adjust (not served here): the lifecycle calls log.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    public static void onCreate(AdjustConfig config) {
        Log.d("Adjust", "onCreate " + config.environment);
    }

    public static void onResume() {
        Log.d("Adjust", "onResume");
    }

    public static void onPause() {
        Log.d("Adjust", "onPause");
    }
}

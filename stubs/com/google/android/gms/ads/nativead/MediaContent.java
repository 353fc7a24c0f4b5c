// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MediaContent (here in nativead, where
// the stand-in's MediaView uses it).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}

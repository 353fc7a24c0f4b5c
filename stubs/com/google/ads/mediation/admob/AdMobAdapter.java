// Stand-in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (not served here):
// only its class is used, as the key of AdRequest.Builder.addNetworkExtrasBundle().
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

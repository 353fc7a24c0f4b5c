// Stand-in for Adjust's com.adjust.sdk.AdjustAttribution (not served here).
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}

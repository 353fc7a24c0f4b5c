/*
 * Reports the revenue of each paid ad event. When the ad platform calls onPaidEvent, the listener
 * packs the event's value in micros, currency and precision with the stored ad id and the first
 * source id of its AdConfig into an AdValueBean. It then logs the revenue through
 * ExtAuthHelper.logAdRevenue and starts a coroutine that uploads the bean.
 */
package app.ads.listener;

import app.net.api.AdValueBean;

import com.module.openvpn.core.ExtAuthHelper;
import com.renlerix.base114.net.api.AdConfig;
import com.renlerix.base114.net.api.Source;
import com.renlerix.vpnone.newAd.SuperBanValueUploadKt;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.BuildersKt;

public final class AdLoadedListener implements OnPaidEventListener {

    public final String adId;

    public final AdConfig config;

    public AdLoadedListener(String str, AdConfig adConfig) {
        this.adId = str;
        this.config = adConfig;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        String str = this.adId;
        AdConfig adConfig = this.config;
        // A null or empty adId makes the event do nothing: nothing is logged or uploaded.
        if (!(str == null || str.length() == 0)) {
            String currencyCode = adValue.getCurrencyCode();
            int precision = adValue.getPrecisionType();
            long valueMicros = adValue.getValueMicros();
            // Requires the config to hold at least one source, because get(0) on an empty list
            // throws IndexOutOfBoundsException.
            AdValueBean adValueBean = new AdValueBean(str, ((Source) adConfig.getSource().get(0)).getId(), currencyCode, precision, valueMicros, "admob", "ban");
            ExtAuthHelper.logAdRevenue(valueMicros, currencyCode, "admob", ((Source) adConfig.getSource().get(0)).getId(), "ssbanner");
            // The upload runs on GlobalScope, so it is not tied to any lifecycle and can outlive
            // the screen that showed the ad.
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SuperBanValueUploadKt.uploadSuperBanValue(adValueBean, continuation));
        }
    }
}

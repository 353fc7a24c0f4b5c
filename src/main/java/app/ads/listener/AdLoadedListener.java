package app.ads.listener;

import kotlin.jvm.internal.Intrinsics;
import app.net.api.AdValueBean;

import com.module.openvpn.core.ExtAuthHelper;
import com.renlerix.base114.net.api.AdConfig;
import com.renlerix.base114.net.api.Source;
import com.renlerix.vpnone.newAd.AdManage$loadSuperBan$3$onAdLoaded$1$1;

import c.k.b.d.a.g_2;
import c.k.b.d.a.n;

import h.a.q0;

import kotlin.reflect.jvm.internal.impl.types.checker.UtilsKt;

public final class AdLoadedListener implements n {

    public final String adId;

    public final AdConfig config;

    public AdLoadedListener(String str, AdConfig adConfig) {
        this.adId = str;
        this.config = adConfig;
    }

    /**
     * Reports a paid ad value only when adId is non-empty. With a null or empty adId it does
     * nothing.
     */
    @Override // c.k.b.d.a.n
    public final void a(g_2 adValue) {
        String str = this.adId;
        AdConfig adConfig = this.config;
        Intrinsics.checkNotNullParameter(adValue, "it");
        if (!(str == null || str.length() == 0)) {
            String currencyCode = adValue.b;
            Intrinsics.checkNotNullExpressionValue(currencyCode, "it.currencyCode");
            int precision = adValue.a;
            long valueMicros = adValue.c;
            // Both reports use the first source of the config, so getSource() must hold at least
            // one entry whenever adId is set.
            AdValueBean adValueBean = new AdValueBean(str, ((Source) adConfig.getSource().get(0)).getId(), currencyCode, precision, valueMicros, "admob", "ban");
            ExtAuthHelper.logAdRevenue(valueMicros, currencyCode, "admob", ((Source) adConfig.getSource().get(0)).getId(), "ssbanner");
            UtilsKt.e0(q0.a, null, null, new AdManage$loadSuperBan$3$onAdLoaded$1$1(adValueBean, null), 3, null);
        }
    }
}

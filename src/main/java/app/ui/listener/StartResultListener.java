package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import app.vpn.ui.binding.StartBinding;

import com.renlerix.vpnone.ui114.StartActivity;

import e.n.b.l0;

public final class StartResultListener implements l0 {

    public final StartActivity activity;

    public StartResultListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    /**
     * Acts only when the bundle has bundleKey true; a missing key reads as false. The request key
     * is not checked.
     */
    @Override // e.n.b.l0
    public final void a(String str, Bundle bundle) {
        StartActivity startActivity = this.activity;
        int i = StartActivity.DEFAULT_VALUE;
        g.j.b.g_2.f(startActivity, "this$0");
        g.j.b.g_2.f(str, "requestKey");
        g.j.b.g_2.f(bundle, "bundle");
        if (bundle.getBoolean("bundleKey")) {
            View view = ((StartBinding) startActivity.getBinding()).container;
            g.j.b.g_2.e(view, "binding.container");
            // The container must be hidden and content shown before toNextPage runs.
            view.setVisibility(8);
            ((StartBinding) startActivity.getBinding()).content.setVisibility(0);
            startActivity.toNextPage();
        }
    }
}

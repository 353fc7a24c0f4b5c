package app.ui.listener;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.View;

import app.vpn.ui.binding.ActivityStartBinding;

import com.renlerix.vpnone.ui114.StartActivity;

import androidx.fragment.app.FragmentResultListener;

public final class StartResultListener implements FragmentResultListener {

    public final StartActivity activity;

    public StartResultListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    /**
     * Acts only when the bundle has bundleKey true; a missing key reads as false. The request key
     * is not checked.
     */
    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        StartActivity startActivity = this.activity;
        int i = StartActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "requestKey");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (bundle.getBoolean("bundleKey")) {
            View view = ((ActivityStartBinding) startActivity.getBinding()).container;
            Intrinsics.checkNotNullExpressionValue(view, "binding.container");
            // The container must be hidden and content shown before toNextPage runs.
            view.setVisibility(8);
            ((ActivityStartBinding) startActivity.getBinding()).content.setVisibility(0);
            startActivity.toNextPage();
        }
    }
}

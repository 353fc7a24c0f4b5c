/*
 * Reacts to a fragment result on the start screen. When the bundle's bundleKey is true, the
 * container is hidden, the content is shown and toNextPage is called. A false or absent key does
 * nothing, because getBoolean defaults to false, and the request key str is not checked.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.View;

import com.renlerix.vpnone.ui114.StartActivity;

import androidx.fragment.app.FragmentResultListener;

public final class StartResultListener implements FragmentResultListener {

    public final StartActivity activity;

    public StartResultListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String str, Bundle bundle) {
        StartActivity startActivity = this.activity;
        int i = StartActivity.DEFAULT_VALUE;
        if (bundle.getBoolean("bundleKey")) {
            View view = startActivity.getBinding().container;
            view.setVisibility(View.GONE);
            startActivity.getBinding().content.setVisibility(View.VISIBLE);
            startActivity.toNextPage();
        }
    }
}

/*
 * Click listener that passes the back action to the NetworkStatus screen by calling its
 * onBackPressed, so the screen's own back handling decides the result.
 */
package app.ui.listener;

import android.view.View;

import com.renlerix.vpnone.ui114.NetworkStatus;

public final class NetworkBackListener implements View.OnClickListener {
    public final NetworkStatus activity;

    public NetworkBackListener(NetworkStatus networkStatus) {
        this.activity = networkStatus;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetworkStatus networkStatus = this.activity;
        int i = NetworkStatus.DEFAULT_STATE;
        networkStatus.onBackPressed();
    }
}

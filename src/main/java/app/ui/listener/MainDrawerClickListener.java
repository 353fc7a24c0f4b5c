/*
 * Opens the main screen's start-side drawer on click, unless the VPN is still connecting.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vpnlib.core.VpnStateHolder;

import com.module.vpncore.base.VPN;
import com.renlerix.vpnone.ui114.MainActivity;

public final class MainDrawerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDrawerClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.START_CODE;
        // The flag animation is hidden first, even when the click is then refused.
        mainActivity.hideFlagAnim();
        VpnStateHolder vpnStateHolder = VpnStateHolder.INSTANCE;
        // While the shared VpnStateHolder state is CONNECTING, a short toast is shown and the
        // drawer stays closed.
        if (VpnStateHolder.state == VPN.VPNState.CONNECTING) {
            Toast.makeText(mainActivity, "VPN connection, please wait", Toast.LENGTH_SHORT).show();
            return;
        }
        DrawerLayout drawerLayout = mainActivity.drawer;
        // A null drawer is skipped without error.
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}

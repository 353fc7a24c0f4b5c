/*
 * Click listener that passes the back action to ServerActivity by calling its onBackPressed, so
 * the screen's own back handling decides what happens next.
 */
package app.ui.listener;

import android.view.View;

import com.renlerix.vpnone.ui114.ServerActivity;

public final class ServerBackListener implements View.OnClickListener {
    public final ServerActivity activity;

    public ServerBackListener(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ServerActivity serverActivity = this.activity;
        int i = ServerActivity.DEFAULT_POSITION;
        serverActivity.onBackPressed();
    }
}

/*
 * Keeps the report screen's result bar in step with the selected server, rewriting country, alias
 * and flag on each change.
 */
package app.client.main.listener;

import androidx.lifecycle.Observer;

import app.view.binding.ResultBarBinding;

import com.module.openvpn.core.ExtAuthHelper;
import com.renlerix.base114.net.api.Server;
import com.renlerix.vpnone.ui114.ReportActivity;

public final class ServerSelectedObserver implements Observer {
    public final ReportActivity activity;

    public ServerSelectedObserver(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    /**
     * Shows the selected server's country, area (its alias) and flag in the result bar.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The raw Observer receives Object, so this cast assumes the observed LiveData holds a
        // Server; a null value leaves the bar unchanged.
        Server server = (Server) obj;
        if (server == null) {
            return;
        }
        ResultBarBinding resultBar = this.activity.getBinding().resultBar;
        resultBar.country.setText(server.getCountry());
        resultBar.area.setText(server.getAlias());
        resultBar.flag.setImageBitmap(ExtAuthHelper.flagBitmap(server.getCountry()));
    }
}

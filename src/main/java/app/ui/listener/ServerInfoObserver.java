/*
 * Updates the main screen's server info bar whenever the selected Server changes. The flag image
 * comes from ExtAuthHelper.flagBitmap for the server's country, and the alias text shows the
 * server alias.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import android.graphics.Bitmap;
import android.widget.TextView;

import app.view.binding.MainBinding;
import app.vpn.ui.binding.ServerInfoBinding;

import com.module.openvpn.core.ExtAuthHelper;
import com.oproxy.intool.R;
import com.renlerix.base114.net.api.Server;
import com.renlerix.vpnone.ui114.MainActivity;

public final class ServerInfoObserver implements Observer {
    public final MainActivity activity;

    public ServerInfoObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainActivity mainActivity = this.activity;
        Server server = (Server) obj;
        // A null server is accepted: the country passed to flagBitmap and the alias below both
        // become null.
        Bitmap flagBitmap = ExtAuthHelper.flagBitmap(server == null ? null : server.getCountry());
        ServerInfoBinding serverInfoBinding = ((MainBinding) mainActivity.getBinding()).serverInfo;
        serverInfoBinding.flag.setImageBitmap(flagBitmap);
        TextView textView = serverInfoBinding.alias;
        String alias = server == null ? null : server.getAlias();
        // A missing alias, or a null server, shows the loading string instead, so the bar is never
        // left blank.
        if (alias == null) {
            alias = mainActivity.getString(R.string.loading);
        }
        textView.setText(alias);
    }
}

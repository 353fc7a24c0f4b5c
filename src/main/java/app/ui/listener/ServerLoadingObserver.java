package app.ui.listener;

import android.view.View;

import app.vpn.ui.binding.ServerBinding;

import com.renlerix.vpnone.ui114.ServerActivity;

public final class ServerLoadingObserver implements e.q.y {
    public final ServerActivity activity;

    public ServerLoadingObserver(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override // e.q.y
    public final void a(Object obj) {
        ServerActivity serverActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = ServerActivity.DEFAULT_POSITION;
        g.j.b.g_2.f(serverActivity, "this$0");
        View loadView = ((ServerBinding) serverActivity.getBinding()).loadView;
        g.j.b.g_2.e(loadView, "binding.loadView");
        // Shown (0, VISIBLE) while the flag is false, gone (8, GONE) while it is true. A null flag
        // throws on unboxing here.
        loadView.setVisibility(bool.booleanValue() ^ true ? 0 : 8);
        g.j.b.g_2.e(bool, "it");
        if (bool.booleanValue()) {
            ((ServerBinding) serverActivity.getBinding()).loadView.c();
        } else {
            ((ServerBinding) serverActivity.getBinding()).loadView.i();
        }
    }
}

package app.ui.listener;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import app.vpn.ui.listener.adapter.ServerAdapter;

import com.renlerix.vpnone.ui114.ServerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ServerListObserver implements Observer {
    public final ServerActivity activity;

    public ServerListObserver(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ServerActivity serverActivity = this.activity;
        List list = (List) obj;
        int i = ServerActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(serverActivity, "this$0");
        ServerAdapter serverAdapter = serverActivity.adapter;
        Objects.requireNonNull(serverAdapter);
        // Flatten the new items and replace the adapter's data with them, then reset and refresh
        List flatList = c.a.a.a.a.c_2.E(serverAdapter, list == null ? new ArrayList<>() : list, null, 2, null);
        List<c.a.a.a.a.i.a.b> data = serverAdapter.c_4;
        // When E returns the adapter's own list, it is copied first. Otherwise clear() would wipe
        // the items about to be re-added.
        if (flatList != data) {
            data.clear();
            // E's result must be an ArrayList or these casts throw.
            if (!((ArrayList) flatList).isEmpty()) {
                serverAdapter.c_4.addAll(flatList);
            }
        } else if (!((ArrayList) flatList).isEmpty()) {
            ArrayList arrayList = new ArrayList<>(flatList);
            serverAdapter.c_4.clear();
            serverAdapter.c_4.addAll(arrayList);
        } else {
            serverAdapter.c_4.clear();
        }
        serverAdapter.i = -1;
        serverAdapter.a_4.b();
    }
}

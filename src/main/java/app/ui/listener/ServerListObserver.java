/*
 * Replaces the server screen's list whenever new server data arrives. The data is flattened with
 * the adapter's flatData, the adapter's last position is reset, and all rows are redrawn.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import app.vpn.main.ui.adapter.ServerAdapter;

import com.chad.library.adapter.base.entity.node.BaseNode;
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
        ServerAdapter serverAdapter = serverActivity.getAdapter();
        // The adapter must already exist; a null adapter throws NullPointerException here.
        Objects.requireNonNull(serverAdapter);
        // Flatten the new items and replace the adapter's data with them, then reset and refresh
        List flatList = serverAdapter.flatData(list == null ? new ArrayList<>() : list);
        List<BaseNode> data = serverAdapter.getData();
        // If flatData returns the adapter's own data list, clearing it first would empty the
        // source. In that case the items are copied, then the list is cleared and refilled from
        // the copy. The casts require flatData to return an ArrayList.
        if (flatList != data) {
            data.clear();
            if (!((ArrayList) flatList).isEmpty()) {
                serverAdapter.getData().addAll(flatList);
            }
        } else if (!((ArrayList) flatList).isEmpty()) {
            ArrayList flatCopy = new ArrayList<>(flatList);
            serverAdapter.getData().clear();
            serverAdapter.getData().addAll(flatCopy);
        } else {
            serverAdapter.getData().clear();
        }
        serverAdapter.setLastPosition(-1);
        serverAdapter.notifyDataSetChanged();
    }
}

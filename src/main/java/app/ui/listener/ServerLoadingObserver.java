/*
 * Drives the server screen's loading indicator from a loaded flag. While the list is not loaded,
 * loadView is visible and its animation plays; once loaded, the view is hidden and the animation
 * is cancelled.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import android.view.View;

import com.renlerix.vpnone.ui114.ServerActivity;

public final class ServerLoadingObserver implements Observer {
    public final ServerActivity activity;

    public ServerLoadingObserver(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ServerActivity serverActivity = this.activity;
        Boolean listLoaded = (Boolean) obj;
        int i = ServerActivity.DEFAULT_POSITION;
        View loadView = serverActivity.getBinding().loadView;
        // For example, false XOR true is true, which gives 0 (View.VISIBLE); a value of true gives
        // 8 (View.GONE).
        loadView.setVisibility(listLoaded.booleanValue() ^ true ? 0 : 8);
        if (listLoaded.booleanValue()) {
            serverActivity.getBinding().loadView.cancelAnimation();
        } else {
            serverActivity.getBinding().loadView.playAnimation();
        }
    }
}

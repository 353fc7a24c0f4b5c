/*
 * Mirrors each new Boolean value onto the selected state of the faster_select image in the server
 * adapter's header.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.oproxy.intool.R;
import com.renlerix.vpnone.ui114.ServerActivity;

public final class ServerSelectObserver implements Observer {
    public final ServerActivity activity;

    public ServerSelectObserver(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ServerActivity serverActivity = this.activity;
        Boolean fastSelected = (Boolean) obj;
        int i = ServerActivity.DEFAULT_POSITION;
        // getAdapter must return non-null here; a missing header only skips the update.
        LinearLayout headerLayout = serverActivity.getAdapter().getHeaderLayout();
        if (headerLayout != null) {
            // The result is used without a null check, so any existing header must contain
            // faster_select.
            AppCompatImageView appCompatImageView = (AppCompatImageView) headerLayout.findViewById(R.id.faster_select);
            appCompatImageView.setSelected(fastSelected.booleanValue());
        }
    }
}

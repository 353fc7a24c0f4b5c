package app.ui.listener;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.oproxy.intool.R;
import com.renlerix.vpnone.ui114.ServerActivity;

public final class ServerSelectObserver implements e.q.y {
    public final ServerActivity activity;

    public ServerSelectObserver(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    /**
     * Updates the faster_select check in the header. It does nothing before a header exists, but
     * adapter itself must be set.
     */
    @Override // e.q.y
    public final void a(Object obj) {
        ServerActivity serverActivity = this.activity;
        Boolean bool = (Boolean) obj;
        int i = ServerActivity.DEFAULT_POSITION;
        g.j.b.g_2.f(serverActivity, "this$0");
        LinearLayout headerLayout = serverActivity.adapter.s();
        if (headerLayout != null) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) headerLayout.findViewById(R.id.faster_select);
            g.j.b.g_2.e(bool, "it");
            appCompatImageView.setSelected(bool.booleanValue());
        }
    }
}

/*
 * Click listener that passes the back action to SpeedTestActivity by calling its onBackPressed, so
 * the screen's own back handling decides what happens next.
 */
package app.ui.listener;

import android.view.View;

import com.renlerix.vpnone.ui114.SpeedTestActivity;

public final class SpeedTestBackListener implements View.OnClickListener {
    public final SpeedTestActivity activity;

    public SpeedTestBackListener(SpeedTestActivity speedTestActivity) {
        this.activity = speedTestActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SpeedTestActivity speedTestActivity = this.activity;
        int i = SpeedTestActivity.DEFAULT_VALUE;
        speedTestActivity.onBackPressed();
    }
}

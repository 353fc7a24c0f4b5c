/*
 * Closes the report screen on click, choosing how by the ONE_EXTRA_SHOW preference.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.renlerix.base114.extend.SpKt;
import com.renlerix.vpnone.ui114.MainActivity;
import com.renlerix.vpnone.ui114.ReportActivity;

public final class ReportCloseListener implements View.OnClickListener {
    public final ReportActivity activity;

    public ReportCloseListener(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportActivity reportActivity = this.activity;
        int i = ReportActivity.INITIAL_STATE;
        // When the flag is true (it defaults to false), normal back handling runs. Otherwise
        // MainActivity is started and the report screen is finished, so the main screen becomes
        // visible.
        if (SpKt.getSp().getBoolean("ONE_EXTRA_SHOW", false)) {
            reportActivity.onBackPressed();
            return;
        }
        reportActivity.startActivity(new Intent(reportActivity, MainActivity.class));
        reportActivity.finish();
    }
}

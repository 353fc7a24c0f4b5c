/*
 * Click listener that closes the given AboutActivity by calling finish on it, whichever view was
 * clicked; the activity is held for the listener's lifetime.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.renlerix.vpnone.ui114.AboutActivity;

public final class AboutCloseListener implements View.OnClickListener {

    public final AboutActivity activity;

    public AboutCloseListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity aboutActivity = this.activity;
        int i = AboutActivity.INITIAL_CODE;
        aboutActivity.finish();
    }
}

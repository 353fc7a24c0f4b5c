/*
 * Click listener that closes the given AccountActivity by calling finish on it, whichever view was
 * clicked; the activity is held for the listener's whole lifetime.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.renlerix.vpnone.ui114.AccountActivity;

public final class AccountCloseListener implements View.OnClickListener {

    public final AccountActivity activity;

    public AccountCloseListener(AccountActivity accountActivity) {
        this.activity = accountActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity accountActivity = this.activity;
        int i = AccountActivity.INITIAL_CODE;
        accountActivity.finish();
    }
}

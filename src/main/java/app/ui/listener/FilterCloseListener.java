/*
 * Click listener that closes the given FilterActivity by calling finish on it, whichever view was
 * clicked; the activity is held for the listener's lifetime.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import com.renlerix.vpnone.ui114.FilterActivity;

public final class FilterCloseListener implements View.OnClickListener {
    public final FilterActivity activity;

    public FilterCloseListener(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity filterActivity = this.activity;
        int i = FilterActivity.DEFAULT_ID;
        filterActivity.finish();
    }
}

/*
 * Observes the all-selected flag of the filter screen. Each change sets the selected state of the
 * all_check image in the adapter's header and saves the flag under ONE_SELECT_ALL_FILTER in shared
 * preferences. FilterListObserver reads that key back, with a default of true, when it builds the
 * list.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oproxy.intool.R;
import com.renlerix.base114.extend.SpKt;
import com.renlerix.vpnone.ui114.FilterActivity;

public final class AllCheckObserver implements Observer {
    public final FilterActivity activity;

    public AllCheckObserver(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LinearLayout headerLayout;
        AppCompatImageView appCompatImageView;
        FilterActivity filterActivity = this.activity;
        Boolean allChecked = (Boolean) obj;
        int i = FilterActivity.DEFAULT_ID;
        BaseQuickAdapter currentAdapter = filterActivity.getAdapter();
        // With no adapter or no header yet, the view update is skipped, but the preference is
        // still written.
        if (currentAdapter == null || (headerLayout = currentAdapter.getHeaderLayout()) == null) {
            appCompatImageView = null;
        } else {
            appCompatImageView = (AppCompatImageView) headerLayout.findViewById(R.id.all_check);
        }
        if (appCompatImageView != null) {
            appCompatImageView.setSelected(allChecked.booleanValue());
        }
        SharedPreferences.Editor edit = SpKt.getSp().edit();
        // apply stores the value in memory at once and writes it to disk asynchronously.
        edit.putBoolean("ONE_SELECT_ALL_FILTER", allChecked.booleanValue()).apply();
    }
}

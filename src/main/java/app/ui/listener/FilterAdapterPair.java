package app.ui.listener;

import com.renlerix.vpnone.ui114.FilterActivity;

/**
 * Keeps an activity and its filter adapter together. FilterListObserver stores one in the
 * adapter's j field.
 */
public final class FilterAdapterPair {
    public final FilterActivity activity;
    public final FilterActivity.FilterAdapter adapter;

    public FilterAdapterPair(FilterActivity filterActivity, FilterActivity.FilterAdapter filterAdapter) {
        this.activity = filterActivity;
        this.adapter = filterAdapter;
    }
}

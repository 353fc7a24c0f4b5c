/*
 * Builds the filter screen's list each time the observed data changes. It gives the RecyclerView a
 * vertical layout manager and an item decoration, wraps the list in a new FilterAdapter stored on
 * the activity, adds the filter_header view, and syncs the header's all_check box with the
 * ONE_SELECT_ALL_FILTER preference. Clicks on that box feed an actor channel handled by
 * FilterActivity.selectAll. Row taps go through FilterAdapterPair to dealItemSelect, and
 * onFilterListLoaded is called last.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oproxy.intool.R;
import com.renlerix.base114.extend.SpKt;
import com.renlerix.vpnone.ui114.FilterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.ActorKt;
import kotlinx.coroutines.channels.SendChannel;

import java.util.List;

public final class FilterListObserver implements Observer {
    public final FilterActivity activity;

    public FilterListObserver(FilterActivity filterActivity) {
        this.activity = filterActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LinearLayout headerLayout;
        FilterActivity filterActivity = this.activity;
        List list = (List) obj;
        int i = FilterActivity.DEFAULT_ID;
        RecyclerView recyclerView = filterActivity.getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(filterActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerItemDecoration(recyclerView));
        FilterActivity.FilterAdapter filterAdapter = filterActivity.new FilterAdapter(list);
        // Stored on the activity first because the header lookup below reads the adapter back
        // through getAdapter.
        filterActivity.setAdapter(filterAdapter);
        recyclerView.setAdapter(filterAdapter);
        ImageView imageView = null;
        // The filter_header view is added only when the new adapter has no header yet.
        if (!filterAdapter.hasHeaderLayout()) {
            View inflate = LayoutInflater.from(filterActivity).inflate(R.layout.filter_header, null, false);
            filterAdapter.addHeaderView(inflate);
        }
        BaseQuickAdapter currentAdapter = filterActivity.getAdapter();
        if (!(currentAdapter == null || (headerLayout = currentAdapter.getHeaderLayout()) == null)) {
            imageView = (ImageView) headerLayout.findViewById(R.id.all_check);
        }
        // Defaults to true when the preference has never been written, so the box starts selected.
        boolean selectAll = SpKt.getSp().getBoolean("ONE_SELECT_ALL_FILTER", true);
        if (imageView != null) {
            imageView.setSelected(selectAll);
        }
        if (imageView != null) {
            // Clicks on the header's check box are delivered through a channel bound to the activity's lifecycle
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(filterActivity);
            // Capacity 0 gives an unbuffered rendezvous channel. The actor runs selectAll on the
            // main dispatcher's immediate variant and is cancelled with the activity's lifecycle
            // scope.
            SendChannel<View> channel = ActorKt.<View>actor(scope, Dispatchers.getMain().getImmediate(), 0, CoroutineStart.DEFAULT, null,
                    (clicks, continuation) -> filterActivity.selectAll(clicks, filterAdapter, continuation));
            imageView.setOnClickListener(new ChannelClickListener(channel));
        }
        // Each row tap launches dealItemSelect in the activity's lifecycle scope with the tapped
        // position.
        filterAdapter.setOnItemClickListener(new FilterAdapterPair(filterActivity, filterAdapter));
        // Called only after the adapter, header and both listeners are in place.
        filterActivity.onFilterListLoaded();
    }
}

package app.ui.listener;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vpn.ui.binding.FilterBinding;

import com.oproxy.intool.R;
import com.renlerix.base114.extend.SpKt;
import com.renlerix.vpnone.ui114.FilterActivity;
import com.renlerix.vpnone.ui114.FilterActivity$initRecycler$lambda_5$$inlined$onClick$1;

import h.a.h0;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.checker.UtilsKt;

/**
 * Rebuilds the filter list on each emitted list: adapter, optional header, select-all state and
 * the header click.
 */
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
        Intrinsics.checkNotNullParameter(filterActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        RecyclerView recyclerView = ((FilterBinding) filterActivity.getBinding()).recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        recyclerView.g(new RecyclerItemDecoration(recyclerView));
        // A new adapter replaces any earlier one, so each emission starts from the given list
        // only.
        FilterActivity.FilterAdapter filterAdapter = filterActivity.new FilterAdapter(list);
        filterActivity.adapter = filterAdapter;
        recyclerView.setAdapter(filterAdapter);
        ImageView imageView = null;
        // The filter_header view is added only when u() returns false for the new adapter.
        if (!filterAdapter.u()) {
            View inflate = LayoutInflater.from(filterActivity).inflate(R.layout.filter_header, null, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(this@FilterActivity…lter_header, null, false)");
            c.a.a.a.a.a.m(filterAdapter, inflate, 0, 0, 6, null);
        }
        c.a.a.a.a.a currentAdapter = filterActivity.adapter;
        // Without an adapter or header there is no check box. The select-all state and click
        // wiring are then skipped.
        if (!(currentAdapter == null || (headerLayout = currentAdapter.s()) == null)) {
            imageView = (ImageView) headerLayout.findViewById(R.id.all_check);
        }
        // Select-all defaults to true when never stored. AllCheckObserver writes this same key.
        boolean selectAll = SpKt.getSp().getBoolean("ONE_SELECT_ALL_FILTER", true);
        if (imageView != null) {
            imageView.setSelected(selectAll);
        }
        if (imageView != null) {
            // Clicks on the header's check box are delivered through a channel bound to the activity's lifecycle
            LifecycleCoroutineScope scope = e.q.q.a(filterActivity);
            h.a.v dispatcher = h0.a_4;
            h.a.w1.t channel = UtilsKt.e(scope, h.a.y1.m.b.c0(), 0, null, null,
                    new FilterActivity$initRecycler$lambda_5$$inlined$onClick$1(null, filterActivity, filterAdapter), 14);
            imageView.setOnClickListener(new ChannelClickListener(channel));
        }
        // Set after the header click is wired. onFilterListLoaded runs last, once
        // filterActivity.adapter holds the new adapter.
        filterAdapter.j = new FilterAdapterPair(filterActivity, filterAdapter);
        filterActivity.onFilterListLoaded();
    }
}

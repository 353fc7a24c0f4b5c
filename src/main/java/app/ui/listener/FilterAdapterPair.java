package app.ui.listener;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlerix.vpnone.ui114.FilterActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Keeps an activity and its filter adapter together. FilterListObserver sets one as the
 * adapter's item click listener: a tap on a row runs FilterActivity.dealItemSelect.
 */
public final class FilterAdapterPair implements OnItemClickListener {
    public final FilterActivity activity;
    public final FilterActivity.FilterAdapter adapter;

    public FilterAdapterPair(FilterActivity filterActivity, FilterActivity.FilterAdapter filterAdapter) {
        this.activity = filterActivity;
        this.adapter = filterAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.dealItemSelect(position, adapter, baseQuickAdapter, continuation));
    }
}

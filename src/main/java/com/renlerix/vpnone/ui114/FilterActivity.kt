/*
 * Shows installed apps as a checkable list for choosing which ones use the proxy, backed by
 * FilterVModel. loadData requests the app info and attaches observers for the list and the
 * select-all state. initViews starts a loading animation, which onFilterListLoaded or selectAll
 * later hides. Check changes reach rows through the "UPDATE_CHECKBOX" payload, and onPause hands
 * the adapter's data to saveFilter.
 */
package com.renlerix.vpnone.ui114

import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import app.proxy.ui.binding.ActivityFilterBinding
import app.proxy.ui.binding.ItemFilterBinding
import app.ui.listener.AllCheckObserver
import app.ui.listener.FilterCloseListener
import app.ui.listener.FilterListObserver
import com.renlerix.vpnone.model.FilterVModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.oproxy.intool.R
import com.renlerix.base114.bean.FilterBean
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.binding.BaseBindingQuickAdapter
import com.renlerix.base114.extend.sp
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay

class FilterActivity : BaseBindingActivity<ActivityFilterBinding>() {

    val viewModel by viewModels<FilterVModel>()
    /**
     * Nothing in this class assigns it, and while it is null onPause passes null to saveFilter.
     */
    var adapter: FilterAdapter? = null
    override suspend fun loadData() {
        viewModel.getAllAppInfo(this)
        viewModel.filterData.observe(this, FilterListObserver(this))
        viewModel.allCheckData.observe(this, AllCheckObserver(this))
    }

    override fun initViews() {
        binding.apply {
            toolbar.title = getString(R.string.select_proxy_apps)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.mipmap.ic_return)
            toolbar.setNavigationOnClickListener(FilterCloseListener(this@FilterActivity))
        }
        showLoading()
    }

    inner class FilterAdapter(data: MutableList<FilterBean>) : BaseBindingQuickAdapter<FilterBean,ItemFilterBinding>(data){
        override fun convert(holder: BaseBindingHolder<ItemFilterBinding>, item: FilterBean, payloads: List<Any>) {
            // With no payloads the whole row is bound. With payloads, only "UPDATE_CHECKBOX" is
            // acted on: it sets the check from item.isSelected and leaves the icon and name
            // untouched.
            if (payloads.isEmpty()) {
                convert(holder, item)
            } else {
                payloads.forEach {
                    if (it == "UPDATE_CHECKBOX") holder.binding.check.isSelected = item.isSelected
                }
            }
        }

        override fun convert(holder: BaseBindingHolder<ItemFilterBinding>, item: FilterBean) {
            holder.binding.apply {
                val appIcon = item.appIcon
                // Apps without an icon fall back to a bundled launcher image, and a null name
                // shows the unknown string.
                if (appIcon != null) {
                    icon.setImageDrawable(appIcon)
                } else {
                    icon.setImageResource(R.mipmap.ic_launcher_round_2)
                }
                name.text = item.appName ?: getString(R.string.unknow)
                check.isSelected = item.isSelected
            }
        }
    }

    suspend fun dealItemSelect(position: Int, mAdapter: FilterAdapter, adapter: BaseQuickAdapter<*, *>) {
        // Waits for the view model to finish updating the list before refreshing. The rebound row
        // is position + 1, so a tap at 3 refreshes row 4.
        viewModel.dealItemSelectAsync(mAdapter.data, position).await()
        adapter.notifyItemRangeChanged(position + 1, 1, "UPDATE_CHECKBOX")
    }

    // Handles select-all clicks one at a time, waiting a second after each
    suspend fun selectAll(clicks: ReceiveChannel<View>, mAdapter: FilterAdapter) {
        for (it in clicks) {
            val view = it as ImageView
            // The button stays disabled while the list is updated and is re-enabled before the
            // one-second pause.
            view.isEnabled = false
            showLoading()
            // The new state is the inverse of the button's state, so each click toggles between
            // all-on and all-off.
            val isSelected = view.isSelected.not()
            mAdapter.data.forEach { data ->
                data.isSelected = isSelected
            }
            // Uses the checkbox payload so every row updates only its check mark, not its icon or
            // name.
            mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, "UPDATE_CHECKBOX")
            view.isSelected = isSelected
            // apply writes the select-all flag asynchronously without blocking the click loop.
            sp.edit().putBoolean("ONE_SELECT_ALL_FILTER", isSelected).apply()
            hideLoading()
            view.isEnabled = true
            delay(1000)
        }
    }

    /**
     * Set only by showLoading and hideLoading, so it tracks whether the loading view is visible.
     */
    var loading = false
    fun onFilterListLoaded() = hideLoading()

    fun hideLoading() {
        binding.loadView.visibility = View.GONE
        binding.loadView.cancelAnimation()
        loading = false
    }

    fun showLoading() {
        binding.loadView.visibility = View.VISIBLE
        binding.loadView.playAnimation()
        loading = true
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.filterData.removeObservers(this)
        viewModel.allCheckData.removeObservers(this)
    }

    override fun onPause() {
        super.onPause()
        // Saves on every pause so selections persist after leaving the screen. The animation is
        // paused here rather than cancelled.
        viewModel.saveFilter(adapter?.data)
        if (binding.loadView.isAnimating) {
            binding.loadView.pauseAnimation()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}

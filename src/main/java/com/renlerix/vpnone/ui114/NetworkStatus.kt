/*
 * Status-check screen. initViews sets up a titled toolbar whose back arrow uses
 * NetworkBackListener, then attaches LocationObserver to NetState.locData. preLoad fits the
 * toolbar below the status bar, and loadData has no work.
 */
package com.renlerix.vpnone.ui114

import app.core.main.state.NetState
import app.ui.listener.LocationObserver
import app.ui.listener.NetworkBackListener
import app.vpn.base.util.SystemBarUtils
import app.vpn.ui.binding.NetworkBinding
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity

/**
 * Status check result: the IP and location that InfoFactory.getIp found.
 */
class NetworkStatus : BaseBindingActivity<NetworkBinding>() {
    override fun initViews() {
        binding.toolbar.title = getString(R.string.status_check)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(R.mipmap.ic_return)
        binding.toolbar.setNavigationOnClickListener(NetworkBackListener(this))
        // Observing with the activity as owner means updates arrive only while it is started, and
        // the observer is removed on destroy.
        NetState.locData.observe(this, LocationObserver(this))
    }

    /**
     * The screen's content comes only from the location observer.
     */
    override suspend fun loadData() {
    }

    override suspend fun preLoad() {
        SystemBarUtils.fitStatusBar(this, binding.toolbar)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/*
 * Shows the account screen, which only gets a titled toolbar whose custom back icon finishes the
 * activity. loadData does nothing.
 */
package com.renlerix.vpnone.ui114

import app.view.binding.AccountBinding
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity

class AccountActivity : BaseBindingActivity<AccountBinding>() {
    override fun initViews() {
        binding.toolbar.title = getString(R.string.my_account)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Set after enabling home-as-up so it replaces the default arrow.
        binding.toolbar.setNavigationIcon(R.mipmap.ic_return)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override suspend fun loadData() {
    }
    companion object{
        const val INITIAL_CODE = 0
    }
}

/*
 * Shows an about screen with a toolbar whose back icon closes it, plus the app version and a
 * contact line built from string resources. loadData also asks InfoFactory for the IP and only
 * logs any failure.
 */
package com.renlerix.vpnone.ui114

import app.vpn.base.util.SystemBarUtils
import android.annotation.SuppressLint
import app.view.binding.AboutBinding
import app.common.util.AppUtils
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.vpnone.factory.InfoFactory

class AboutActivity : BaseBindingActivity<AboutBinding>() {
    @SuppressLint("SetTextI18n")
    override fun initViews() {
        //设置toolbar
        binding.toolbar.title = getString(R.string.about_us)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Set after setDisplayHomeAsUpEnabled so this icon replaces the default up arrow.
        binding.toolbar.setNavigationIcon(R.mipmap.ic_return)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }


        // The version name fills the placeholder in the current_version format string.
        binding.versionText.text = getString(R.string.current_version, AppUtils.getVersionName())
        binding.contactText.text =
            getString(R.string.contact_details, getString(R.string.email))

    }

    override suspend fun loadData() {
        // Any exception is caught and its stack trace printed, so a failed lookup never leaves
        // loadData.
        try {
            InfoFactory.getIp()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun preLoad() {
        SystemBarUtils.fitStatusBar(this, binding.toolbar)
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}

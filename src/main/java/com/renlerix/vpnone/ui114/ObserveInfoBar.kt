/*
 * Fills the info bar with a flag bitmap built from null and the loading text, then hands later
 * updates to a ServerInfoObserver watching the selected server.
 */
package com.renlerix.vpnone.ui114

import app.ui.listener.ServerInfoObserver

import com.module.openvpn.core.ExtAuthHelper
import com.oproxy.intool.R
import com.renlerix.vpnone.model.MainVModel

import app.view.binding.MainBinding

import kotlinx.coroutines.CoroutineScope

    suspend fun CoroutineScope.observeInfoBar(activity: MainActivity) {
        (activity.binding as MainBinding).appBarMain.serverIcon.setImageBitmap(
            ExtAuthHelper.flagBitmap(
                null
            )
        )
        (activity.binding as MainBinding).appBarMain.serverName.text =
            activity.getString(R.string.loading)

        // Registered with the activity as owner, so updates follow its lifecycle.
        MainVModel.selectedServer.observe(activity, ServerInfoObserver(activity))
    }

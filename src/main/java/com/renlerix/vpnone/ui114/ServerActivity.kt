/*
 * Shows the server list as groups with their servers and switches the selected server when a row
 * or the faster-server header is tapped. Every tap path first checks that the list has finished
 * loading. It then checks whether the VPN is connected, asking for confirmation through the shared
 * dialog. For row taps only, it also checks whether the ping is in the poor range. Then it reaches
 * takeFirstNode or takeSecondNode, which update MainVModel.selectedServer, let the view model
 * switch the selection, refresh the affected adapter rows, store the new
 * ServerVModel.selectedIndex and finish the screen. List, loading and disconnect state arrive
 * through LiveData observers registered in loadData and removed in onDestroy.
 */
package com.renlerix.vpnone.ui114

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.vpn.base.event.DisconnectEvent
import app.vpn.base.event.NodesRefreshEvent
import app.vpn.main.databinding.ActivityServerBinding
import app.vpn.main.databinding.DialogNodeBinding
import com.renlerix.vpnone.model.ServerVModel
import app.ui.listener.ChannelClickListener
import app.ui.listener.ServerBackListener
import app.vpn.main.ui.ServerDisconnectObserver
import app.ui.listener.ServerListObserver
import app.ui.listener.ServerLoadingObserver
import app.ui.listener.ServerSelectObserver
import app.vpn.main.ui.adapter.ServerAdapter
import app.vpn.main.ui.dialog.NodeSwitchDialog
import com.chad.library.adapter.base.HeaderDecoration
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.firebase.analytics.FirebaseAnalytics
import com.oproxy.intool.R
import com.renlerix.base114.bean.FirstNode
import com.renlerix.base114.bean.SecondNode
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.factory.ServerFactory
import com.renlerix.vpnone.model.MainVModel
import com.renlerix.vpnone.model.switchFirstNode
import com.renlerix.vpnone.model.switchSecondNode
import com.renlerix.vpnone.newAd.AdManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.actor
import org.greenrobot.eventbus.EventBus

class ServerActivity : BaseBindingActivity<ActivityServerBinding>(), ServerAdapter.NodeClickListener, ServerAdapter.ChildClickListener {

    /**
     * One dialog instance, created on first use, serves the connected, poor-ping and refresh
     * prompts; each prompt rebinds the confirm button, so the prompt shown last decides what
     * confirm does.
     */
    private val dialog by lazy { NodeSwitchDialog(this) }
    private val viewModel: ServerVModel by viewModels()
    /**
     * Groups render through FirstNodeBinder and servers through SecondNodeBinder; row taps reach
     * onClick and onChildClick below through nodeListener and childListener.
     */
    var adapter = ServerAdapter().apply {
        val firstNodeBinder = FirstNodeBinder()
        val secondNodeBinder = SecondNodeBinder()
        addBinder(firstNodeBinder)
        addBinder(secondNodeBinder)

        hasStickyHeader = true
        headerDecoration = HeaderDecoration()

        // Child views of the first-level item that report clicks
        for (id in intArrayOf(R.id.node_select)) {
            (firstNodeBinder.childClickIds.value as ArrayList<Int>).add(id)
        }

        nodeListener = (this@ServerActivity)
        childListener = (this@ServerActivity)
    }

    override fun initViews() {
        FirebaseAnalytics.getInstance(App114.context).logEvent("vps_Vpn_click", null)
        // 初始化Toolbar
        binding.apply {
            toolbar.title = getString(R.string.change_server)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.mipmap.ic_return)
            toolbar.setNavigationOnClickListener(ServerBackListener(this@ServerActivity))

        }

        // 初始化RecyclerView
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ServerActivity,
                LinearLayoutManager.VERTICAL, false)
            adapter = this@ServerActivity.adapter
        }
        // The faster-server header; its clicks go through fasterHeaderClicks
        val header = layoutInflater.inflate(R.layout.faster_header, binding.recyclerView, false)
        adapter.addHeaderView(header)
        // The actor runs in lifecycleScope, so header clicks are handled one at a time by
        // fasterHeaderClicks and the loop ends when the activity's scope is cancelled.
        header.setOnClickListener(ChannelClickListener(lifecycleScope.actor<View> { fasterHeaderClicks(channel) }))
    }

    // Handles clicks on the faster-server header, at most one per second
    private suspend fun fasterHeaderClicks(headerChannel: ReceiveChannel<View>) {
        // Iterating the channel suspends until the next click arrives; because delay(1000) runs
        // before the next receive, a new click is taken no sooner than one second after the
        // previous one was handled.
        for (it in headerChannel) {
            when {
                !ensureNotLoading() -> {}
                else -> {
                    // With no list yet (its request failed) there is no fastest server to take.
                    val firstNode = ServerFactory.nodeList().getOrNull(ServerFactory.fastIndex) as FirstNode? ?: continue

                    // Takes the first child flagged isFast, and does nothing if there is none. A
                    // connected VPN opens the confirm dialog instead; unlike row taps, this path
                    // has no ping check.
                    firstNode.second.filterIsInstance<SecondNode>().firstOrNull {
                        it.isFast
                    }?.let {
                        if (!checkNodeState(it, null, false)) {
                            lifecycleScope.launch {
                                takeSecondNode(this@ServerActivity, it)
                            }
                        }
                    }
                }
            }
            // The continue taken on an empty list skips this wait.
            delay(1000)
        }
    }

    override suspend fun loadData() {
        // Each observer is bound to this activity as lifecycle owner and receives the activity to
        // update its views.
        ServerFactory.loadFinished.observe(this, ServerLoadingObserver(this))
        ServerFactory.nodesData.observe(this, ServerListObserver(this))
        ServerFactory.disconnectState.observe(this, ServerDisconnectObserver(this))
        viewModel.selectedState.observe(this, ServerSelectObserver(this))
    }

    fun ensureNotLoading(): Boolean {
        // Only an explicit false blocks the tap; a null value, before any load result, lets it
        // through.
        if (ServerFactory.loadFinished.value == false) {
            Toast.makeText(this, getString(R.string.toast_data_is_loading2), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    fun checkNodePing(ping: Float, baseNode: BaseNode, indexOf: Int?, isFirstNode: Boolean): Boolean {
        // The range is inclusive. A ping of 500 or 750 opens the warning, whose confirm still
        // switches through PingCheckClickListener. A ping of 499 or 1200 returns false, and the
        // caller switches directly. Returning true tells the caller to stop.
        if (ping in 500F..1000F) {
            // Dismissing first lets the shared dialog be shown again with fresh text and a fresh
            // listener.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()

            (dialog.binding as DialogNodeBinding).content.text = dialog.context.getString(R.string.dialog_poor_toast)
            (dialog.binding as DialogNodeBinding).confirm.text = dialog.context.getString(R.string.ok)
            (dialog.binding as DialogNodeBinding).confirm.setOnClickListener(PingCheckClickListener(dialog, this, isFirstNode, baseNode, indexOf))

            return true
        }

        return false
    }

    fun checkNodeState(baseNode: BaseNode, index: Int?, isFirstNode: Boolean): Boolean {
        if ((application as App114).vpnHelper.connection.isConnected()) {
            // The current group is looked up by ServerVModel.selectedIndex, so while connected it
            // must be a valid index into nodeList().
            val currNode = ServerFactory.nodeList()[ServerVModel.selectedIndex] as FirstNode

            if (dialog.isShowing) {
                dialog.dismiss()
            }
            dialog.show()

            // Group taps compare group countries; server taps use the country of the tapped
            // server's baseServer.
            if (isFirstNode) {
                dialog.setCountries(currNode.country, (baseNode as FirstNode).country)
                (dialog.binding as DialogNodeBinding).confirm.setOnClickListener(FirstNodeStateClickListener(dialog, this, baseNode, index))
            }
            else {
                dialog.setCountries(currNode.country, (baseNode as SecondNode).baseServer.country)
                (dialog.binding as DialogNodeBinding).confirm.setOnClickListener(SecondNodeStateClickListener(dialog, this, baseNode))
            }
            return true
        }

        return false
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        // The ad is launched after back is dispatched, whenever the preference is true or has
        // never been set.
        if (sp.getBoolean("ONE_EXTRA_SHOW", true)) {
            lifecycleScope.launch {
                AdManage.show("int", "connect", this@ServerActivity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // 菜单栏
        menuInflater.inflate(R.menu.server_activity, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        ServerFactory.loadFinished.removeObservers(this)
        ServerFactory.nodesData.removeObservers(this)
        ServerFactory.disconnectState.removeObservers(this)
        viewModel.selectedState.removeObservers(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> {
                // While connected, a refresh needs a disconnect first, which
                // DisconnectClickListener performs; otherwise the list reloads at once.
                if ((application as App114).vpnHelper.connection.isConnected()) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                    dialog.show()

                    (dialog.binding as DialogNodeBinding).content.text = dialog.context.getString(R.string.dialog_disconnect_refresh_toast)
                    (dialog.binding as DialogNodeBinding).confirm.text = dialog.context.getString(R.string.disconnect)
                    (dialog.binding as DialogNodeBinding).confirm.setOnClickListener(DisconnectClickListener(dialog))
                }
                else {
                    ServerFactory.refreshNodes()
                }
            }
        }
        // Returns true for every item id, including ones not matched above.
        return true
    }

    override fun onStart() {
        super.onStart()
    }

    class PingCheckClickListener(private val dialog: NodeSwitchDialog, private val activity: ServerActivity, private val isFirstNode: Boolean,
                                 private val baseNode: BaseNode, private val index: Int?) : View.OnClickListener {
        override fun onClick(v: View) {
            // The switch runs in the activity's lifecycleScope and the dialog is dismissed without
            // waiting for it. A group switch requires a non-null index, which onChildClick always
            // supplies.
            activity.lifecycleScope.launch {
                if (isFirstNode) {
                    takeFirstNode(activity, baseNode as FirstNode, index!!)
                }
                else {
                    takeSecondNode(activity, baseNode as SecondNode)
                }
            }

            this.dialog.dismiss()
        }
    }

    class SecondNodeStateClickListener(private val dialog: NodeSwitchDialog, private val activity: ServerActivity, private val baseNode: BaseNode)
        : View.OnClickListener {
        override fun onClick(v: View) {
            activity.lifecycleScope.launch {
                takeSecondNode(activity, baseNode as SecondNode)
            }

            dialog.dismiss()
        }
    }

    class FirstNodeStateClickListener(private val dialog: NodeSwitchDialog, private val activity: ServerActivity, private val baseNode: BaseNode,
                                      private val index: Int?) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.lifecycleScope.launch {
                takeFirstNode(activity, baseNode as FirstNode, index!!)
            }
            dialog.dismiss()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
        /**
         * Runs on the main thread. selectedIndex is read before it is overwritten, so the old and
         * new groups can both be refreshed.
         */
        private suspend fun takeFirstNode(activity: ServerActivity, baseNode: FirstNode, indexOf: Int) {
            withContext(Dispatchers.Main.immediate) {
                // Tapping the group that is already selected only republishes its first server and
                // closes the screen, without switching.
                if (indexOf == ServerVModel.selectedIndex && baseNode.isSelect) {
                    EventBus.getDefault().post(NodesRefreshEvent())
                    MainVModel.selectedServer.value = (baseNode.childNode[0] as SecondNode).baseServer

                    activity.finish()

                    return@withContext
                }

                EventBus.getDefault().post(NodesRefreshEvent())
                MainVModel.selectedServer.value = (baseNode.childNode[0] as SecondNode).baseServer
                // join and then await wait for switchFirstNode to finish; its result is not used
                // here.
                val dataJob = async { activity.viewModel.switchFirstNode(baseNode, indexOf) }
                dataJob.join()
                dataJob.await()

                // Adapter positions and nodeList() indexes are separate values: positions locate
                // the rows to refresh, while indexes are what selectedIndex stores.
                val newPosition = activity.adapter.indexOf(baseNode)
                val oldIndex = ServerVModel.selectedIndex

                if (oldIndex != -1) {
                    val oldNode = ServerFactory.nodeList()[oldIndex]
                    val oldPosition = activity.adapter.indexOf(oldNode)
                    var startPosition = oldPosition
                    if (newPosition < oldPosition) startPosition = newPosition
                    // The range runs from the earlier group to the end of the later group's
                    // children, plus 2. Example: old at 2 and new at 6 with 3 children gives start
                    // 2 and count 3 + 6 - 2 + 2 = 9. Old at 6 with 4 children and new at 2 gives
                    // start 2 and count 10. Equal positions take the second branch.
                    val num = (if (newPosition > oldPosition) baseNode.second.size + newPosition - oldPosition
                               else (oldNode as FirstNode).second.size + oldPosition - newPosition) + 2
                    activity.adapter.notifyItemRangeChanged(startPosition, num, "PAYLOAD_NODE_SELECT")
                }
                else {
                    // With no previous selection, only the new group's rows are refreshed.
                    // Example: position 4 with 3 children gives a count of 3 + 2 = 5.
                    activity.adapter.notifyItemRangeChanged(newPosition, baseNode.second.size + 2, "PAYLOAD_NODE_SELECT")
                }


                // Stored only after the refresh, because the range above depends on the previous
                // value.
                ServerVModel.selectedIndex = indexOf
                activity.finish()
            }
        }
        private suspend fun takeSecondNode(activity: ServerActivity, baseNode: SecondNode) {
            withContext(Dispatchers.Main.immediate) {
                EventBus.getDefault().post(NodesRefreshEvent())
                MainVModel.selectedServer.value = baseNode.baseServer

                val dataJob = async { activity.viewModel.switchSecondNode(baseNode) }
                dataJob.join()
                // switchSecondNode returns the group that holds the tapped server; that group's
                // position locates the rows to refresh.
                val firstNode = dataJob.await() as FirstNode

                val newPosition = activity.adapter.indexOf(firstNode)
                val oldIndex = ServerVModel.selectedIndex

                if (oldIndex != -1) {
                    val oldNode = ServerFactory.nodeList()[oldIndex]
                    val oldPosition = activity.adapter.indexOf(oldNode)
                    // Staying in the same group refreshes just that group: with 4 children, the
                    // count is 6 from its position.
                    if (newPosition == oldPosition) {
                        val num = firstNode.second.size + 2
                        activity.adapter.notifyItemRangeChanged(newPosition, num, "PAYLOAD_NODE_SELECT")
                    }
                    else {
                        var startPosition = oldPosition
                        if (newPosition < oldPosition) startPosition = newPosition
                        val num = (if (newPosition > oldPosition) firstNode.second.size + newPosition - oldPosition
                                   else (oldNode as FirstNode).second.size + oldPosition - newPosition) + 2
                        activity.adapter.notifyItemRangeChanged(startPosition, num, "PAYLOAD_NODE_SELECT")
                    }
                }
                else {
                    activity.adapter.notifyItemRangeChanged(newPosition, firstNode.second.size + 2, "PAYLOAD_NODE_SELECT")
                }

                // The stored index comes from the server's parentPos rather than a lookup in
                // nodeList().
                ServerVModel.selectedIndex = baseNode.parentPos
                activity.finish()
            }
        }
    }

    class DisconnectClickListener(private val dialog: NodeSwitchDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            // Posts the disconnect event and reloads the list on the same tap.
            EventBus.getDefault().post(DisconnectEvent())
            ServerFactory.refreshNodes()
            dialog.dismiss()
        }
    }

    /**
     * The gates run in order: loading, then connected (confirm dialog), then poor ping (warning
     * dialog). Only when none applies does the switch start directly; each dialog's confirm
     * performs the same switch later.
     */
    override fun onClick(secondNode: SecondNode) {
        when {
            !ensureNotLoading() -> {}
            // 如果VPN正在连接，弹窗提示
            checkNodeState(secondNode, null, false) -> {}
            else -> {
                when {
                    checkNodePing(secondNode.baseServer.ping, secondNode, null, false) -> {}
                    else -> {
                        lifecycleScope.launch {
                            takeSecondNode(this@ServerActivity, secondNode)
                        }
                    }
                }
            }
        }
    }

    override fun onChildClick(firstNode: FirstNode) {
        when {
            !ensureNotLoading() -> {}
            else -> {
                // This nodeList() index becomes selectedIndex after the switch; a group missing
                // from the list gives -1.
                val currentIndex = ServerFactory.nodeList().indexOf(firstNode)

                // An open dialog takes over the switch, so nothing more happens here.
                if (checkNodeState(firstNode, currentIndex, true)) {

                }
                else {
                    // A group's ping check uses its first server, so a tapped group must have at
                    // least one child.
                    val secNode = firstNode.second[0] as SecondNode

                    if (checkNodePing(secNode.baseServer.ping, firstNode, currentIndex, true)) {

                    }
                    else {
                        lifecycleScope.launch {
                            takeFirstNode(this@ServerActivity, firstNode, currentIndex)
                        }
                    }
                }
            }
        }
    }

}

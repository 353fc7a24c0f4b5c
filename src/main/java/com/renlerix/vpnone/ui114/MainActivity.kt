/*
 * Main screen that sends each tappable view's clicks to an actor on lifecycleScope, which runs the
 * matching click flow one element at a time. Every connect tap, whether from the connect button,
 * the state views or the guide button, ends in onConnectClick. That method forwards the guide view
 * to frameActor, so initViews must run before any connect tap. loadData registers with EventBus.
 * The two @Subscribe methods queue events into an unlimited channel, and observeEvents drains it
 * in order. The dialogs are built lazily on first access.
 */
package com.renlerix.vpnone.ui114

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.main.ui.widget.BindingDialog
import app.main.ui.widget.DisconnectDialog
import app.ui.listener.MainDrawerClickListener
import app.ui.listener.MaskDismissListener
import app.view.binding.DialogConfirmBinding
import app.view.binding.DialogConnectFailBinding
import app.view.binding.MainBinding
import app.vpn.base.event.DisconnectEvent
import app.vpn.base.event.NodesRefreshEvent
import com.airbnb.lottie.LottieAnimationView
import com.module.openvpn.core.ExtAuthHelper
import com.module.vpncore.VpnHelper
import com.module.vpncore.base.VPN
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.extend.removeMaskAfterDelay
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.model.MainVModel
import com.vpnlib.core.VpnStateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.jvm.internal.Ref

/**
 * The main screen: joins the click actors, the state observers, the dialogs and the drawer that
 * the files beside it hold.
 */
class MainActivity : BaseBindingActivity<MainBinding>() {

    /**
     * Uses the activity's own store and default factory. MainActivityExtrasProducer ignores the
     * null it is given and always returns the activity's default creation extras.
     */
    val viewModel: MainVModel by ViewModelLazy(
        MainVModel::class,
        MainActivityStoreProducer(this),
        MainActivityFactoryProducer(this),
        MainActivityExtrasProducer(null, this)
    )
    /**
     * Read from the application on every access and cast to App114.
     */
    val vpnHelper: VpnHelper
        get() = (application as App114).vpnHelper
    /**
     * Null until initViews assigns the binding's drawer layout.
     */
    @JvmField
    var drawer: DrawerLayout? = null
    var isConnecting = false
    var connectFailed = false
    var pendingConnect = false
    var showConnectAd = true
    /**
     * observeEvents sets this to true before it disconnects for a DisconnectEvent, and nothing in
     * this class sets it back.
     */
    var disconnecting = false

    /**
     * Built on the first call to cnDialog(), with its message fixed to the dialog_cn string.
     */
    private val cnDialog by lazy {
        BindingDialog(this, DialogConfirmBinding::inflate).apply { binding.message.setText(R.string.dialog_cn) }
    }
    private val disconnectDialog by lazy { DisconnectDialog(this) }
    val connectFailDialog by lazy { BindingDialog(this, DialogConnectFailBinding::inflate) }
    /**
     * Everything is read from sp when the dialog is first used. Values stored later are not picked
     * up. The title shows only when ONE_UPDATE_TITLE is stored, and the message falls back to
     * update_default.
     */
    val updateDialog by lazy {
        BindingDialog(this, DialogConfirmBinding::inflate).apply {
            sp.getString("ONE_UPDATE_TITLE", null)?.let { binding.title.text = it; binding.title.visibility = View.VISIBLE }
            binding.message.text = sp.getString("ONE_UPDATE_MSG", null) ?: getString(R.string.update_default)
            binding.confirmButton.setText(R.string.update)
            // A forced update can't be dismissed.
            setCancelable(!sp.getBoolean("ONE_UPDATE_TYPE", false))
            binding.confirmButton.setOnClickListener {
                // The store page opens for ONE_UPDATE_PKG, or for this app's own package when that
                // key is absent.
                val pkg = sp.getString("ONE_UPDATE_PKG", null) ?: packageName
                ExtAuthHelper.openUrl(this@MainActivity, "https://play.google.com/store/apps/details?id=$pkg")
            }
        }
    }
    /**
     * Assigned in initViews; calling onConnectClick before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frameActor: SendChannel<FrameLayout>
    /**
     * Unlimited capacity means trySend from the EventBus callbacks never fails for lack of room.
     * Events wait here until observeEvents takes them.
     */
    private val events = Channel<Any>(Channel.UNLIMITED)

    fun cnDialog() = cnDialog

    fun disconnectDialog() = disconnectDialog

    override fun initViews() {
        drawer = binding.drawerLayout
        // Main.immediate lets an element sent from the main thread start being handled without a
        // dispatch round-trip.
        frameActor = lifecycleScope.actor(Dispatchers.Main.immediate) { runFrameClick(binding.guide, this) }
        val appBar = binding.appBarMain
        setSupportActionBar(appBar.toolbar)
        appBar.toolbar.setNavigationOnClickListener(MainDrawerClickListener(this))
        // Each flow handles one click and then delays a second before taking the next. A slow flow
        // therefore holds back only its own views.
        appBar.serverIcon.setOnClickListener(ImageClickListener(actor { runDrawerClicks(this@MainActivity) }))
        appBar.stateQuert.setOnClickListener(TextClickListener(actor { runStatusCheckClicks(this@MainActivity) }))
        appBar.connectButton.setOnClickListener(LottieClickListener(actor { runConnectButtonClicks(this@MainActivity) }))
        // One actor serves both state views, so taps on either share a single one-at-a-time queue.
        val stateClicks = actor { runStateViewClicks(this@MainActivity) }
        appBar.stateAnimation.setOnClickListener(SecondLottieClickListener(stateClicks))
        binding.content.connectView.setOnClickListener(ThirdLottieClickListener(stateClicks))
        binding.serverInfo.root.setOnClickListener(ConstraintClickListener(actor { runServerBarClicks(this@MainActivity) }))
        // This actor is typed to LottieAnimationView because runSpeedTestClicks takes the scope
        // alone, not the activity.
        val speedClicks = lifecycleScope.actor<LottieAnimationView>(Dispatchers.Main.immediate) { runSpeedTestClicks(this) }
        // The actor has the default rendezvous channel. trySend succeeds only while
        // runSpeedTestClicks is waiting to receive, so taps made while it is busy are dropped.
        appBar.speedTest.setOnClickListener { speedClicks.trySend(appBar.speedTest) }
        binding.guide.setOnClickListener(MaskDismissListener(binding.guide, this))
        // Calls onConnectClick directly, with no one-second gap of its own.
        binding.guideConnect.setOnClickListener { onConnectClick() }
        binding.navServers.setOnClickListener { openFromDrawer(ServerActivity::class.java) }
        binding.navFilter.setOnClickListener { openFromDrawer(FilterActivity::class.java) }
        binding.navAccount.setOnClickListener { openFromDrawer(AccountActivity::class.java) }
        binding.navAbout.setOnClickListener { openFromDrawer(AboutActivity::class.java) }
    }

    /**
     * Because these actors live in lifecycleScope, they are cancelled when the activity is
     * destroyed.
     */
    private fun actor(block: suspend kotlinx.coroutines.channels.ActorScope<View>.() -> Unit) =
        lifecycleScope.actor(Dispatchers.Main.immediate, block = block)

    /**
     * Closes the drawer before opening the chosen screen, so it is shut when the user returns.
     */
    private fun openFromDrawer(cls: Class<*>) {
        binding.drawerLayout.closeDrawers()
        startActivity(Intent(this, cls))
    }

    /**
     * Registration comes before initJob, so events posted while initJob runs are already queued in
     * events.
     */
    override suspend fun loadData() {
        EventBus.getDefault().register(this)
        initJob()
        waitForever()
    }

    suspend fun runJob() {
        // Launched separately so that state observation does not hold up the info bar, the guide
        // or the update check.
        lifecycleScope.launch { observeState() }
        loadInfoBar()
        // The first start shows the guide over the screen; the highlight on the server bar goes
        // away after ONE_MASK_TIEM seconds.
        if (sp.getBoolean("isFirstMask", true)) {
            binding.guide.visibility = View.VISIBLE
            // Wrapped in ObjectRef because that is the form removeMaskAfterDelay takes.
            val view = Ref.ObjectRef<ViewGroup>().apply { element = binding.serverInfo.root }
            val mask = Ref.ObjectRef<ViewGroup>().apply { element = binding.serverInfo.mask }
            lifecycleScope.launch { removeMaskAfterDelay(view, mask) }
        }
        // The update step runs only when the view model reports an update.
        if (viewModel.checkUpdate()) {
            MainActivityUpdateCheckStep(this).run()
        }
    }

    /**
     * coroutineScope returns only after any work observeInfoBar starts in its scope has finished.
     */
    suspend fun updateInfoBar() = coroutineScope { observeInfoBar(this@MainActivity) }

    suspend fun updateConnectionUi(state: com.module.vpncore.base.VPN.VPNState) {
        coroutineScope { showConnectionState(this@MainActivity, state) }
    }

    /**
     * A new intent brings the screen back; its state view is brought up to date.
     */
    suspend fun processIntent() = updateConnectionUi(VpnStateHolder.state)

    /**
     * setIntent makes later getIntent calls see the new intent before handleNewIntent runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        lifecycleScope.launch { handleNewIntent() }
    }

    fun onConnectClick() {
        // frameActor has the default rendezvous channel, so this trySend is dropped while
        // runFrameClick is still busy with an earlier tap.
        frameActor.trySend(binding.guide)
    }

    /**
     * A tap on the server bar clears the guide's mask highlight, the same one removeMaskAfterDelay
     * clears on a timer.
     */
    fun onServerBarClick() {
        hideFlagAnim()
    }

    fun hideFlagAnim() {
        binding.serverInfo.mask.visibility = View.GONE
    }

    /**
     * Handles the events other screens post, one at a time, for as long as the screen lives.
     */
    suspend fun observeEvents(): Nothing {
        // Events are handled one after another, so a slow disconnect delays every event queued
        // behind it.
        for (event in events) {
            // A DisconnectEvent is acted on only while the VPN state is active, and is otherwise
            // dropped.
            if (event is DisconnectEvent && VpnStateHolder.state.isActive()) {
                disconnecting = true
                MainActivityEventDisconnect(this).run()
            }
            // A server chosen while connected: the tunnel moves to it. The chooser sets the new
            // server right after posting, so the switch waits for the main thread's next turn.
            if (event is NodesRefreshEvent && VpnStateHolder.state == VPN.VPNState.CONNECTED) {
                yield()
                MainActivityEventDisconnect(this).run()
                // The reconnect starts only after the suspending disconnect has returned, and it
                // uses the newly selected server.
                viewModel.connect(vpnHelper, this)
            }
        }
        // This line is reached only if events is closed; it keeps the function from returning,
        // which matches its Nothing type.
        awaitCancellation()
    }

    @Subscribe
    fun onDisconnectEvent(event: DisconnectEvent) {
        // Runs on the poster's thread; the event is handled later, in order, by observeEvents.
        events.trySend(event)
    }

    @Subscribe
    fun onNodesRefreshEvent(event: NodesRefreshEvent) {
        events.trySend(event)
    }

    /**
     * Balances the registration made in loadData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val START_CODE = 0
    }
}

/*
 * Runs the launch screen. initViews checks a stored privacy-agreement flag. Without agreement, it
 * hides the splash content and shows PrivacyFragment, handing the "requestKey" result to
 * StartResultListener. With agreement, showStartPage posts StartAnimationRunnable. toNextPage
 * either shows the open ad and moves on to MainActivity when it closes, or opens MainActivity
 * directly. The animator field is paused and cleared in onDestroy.
 */
package com.renlerix.vpnone.ui114

import android.animation.ValueAnimator
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import app.vpn.base.util.SystemBarUtils
import app.vpn.ui.binding.ActivityStartBinding
import app.ui.listener.StartAnimationRunnable
import app.ui.listener.StartResultListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.oproxy.intool.R
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.App114
import com.renlerix.vpnone.newAd.AdManage
import com.renlerix.vpnone.ui114.fragment.PrivacyFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * app 启动页
 * */
class StartActivity : BaseBindingActivity<ActivityStartBinding>() {

    /**
     * Exposes animator as a plain field with no getter or setter.
     */
    @JvmField
    var animator: ValueAnimator? = null

    companion object {

        const val DEFAULT_VALUE = 0
    }


    override suspend fun loadData() {
        // All ads are requested here, ahead of toNextPage asking AdManage to show the open ad.
        AdManage.loadAll(this)
    }

    override suspend fun preLoad() {
        SystemBarUtils.fitStatusBar(this, binding.container)
    }

    override fun initViews() {

        // The flag defaults to false, so an install that has never stored it takes the privacy
        // branch.
        val privacy = sp.getBoolean("ONE_PRIVACY_AGREE", false)
        if (!privacy) {
            binding.splashContent.visibility = View.GONE
            FirebaseAnalytics.getInstance(App114.context)
                .logEvent("yingsi_page_show", null)
            binding.container.visibility = View.VISIBLE
            supportFragmentManager.commit {
                setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out, R.anim.fade_in, R.anim.slide_out
                )
                replace<PrivacyFragment>(R.id.container)
                setReorderingAllowed(true)
                addToBackStack("privacy")
            }
            // The listener is bound to this activity's lifecycle and receives results sent under
            // "requestKey".
            supportFragmentManager.setFragmentResultListener(
                "requestKey",
                this,
                StartResultListener(this)
            )
        } else {
            binding.splashContent.visibility = View.VISIBLE
            showStartPage()
        }
    }

    override fun preCreate() {

    }

    fun showStartPage() {
        FirebaseAnalytics.getInstance(App114.context)
            .logEvent("Start_page_show", null)
        // Posting queues the runnable on the root view, so it runs after initViews returns rather
        // than inside it.
        binding.root.post(StartAnimationRunnable(this))


    }


    fun toNextPage() {
        lifecycleScope.launch {
            // Both ad paths pass this as `after`. It starts MainActivity and finishes this screen
            // 1500 ms later.
            val onAdClosed: () -> Unit = {
                lifecycleScope.launch {
                    startActivity(Intent(this@StartActivity, MainActivity::class.java))
                    delay(1500L)
                    finish()
                }

            }

            // With neither key stored, both default to true, so the open ad is shown. FIRST_LUANCH
            // set to false also shows the ad. FIRST_LUANCH true with FIRST_AD_SHOW false skips the
            // ad.
            if (!sp.getBoolean("FIRST_LUANCH", true)) {
                Log.d(
                    "startshow",
                    "ad"
                )
                AdManage.show("open", "start", this@StartActivity, after = onAdClosed)
            } else if (!sp.getBoolean("FIRST_AD_SHOW", true)) {
                Log.d(
                    "startshow",
                    "direct"
                )
                // This direct path finishes immediately, without the 1500 ms delay.
                startActivity(Intent(this@StartActivity, MainActivity::class.java))
                finish()
            } else {
                AdManage.show("open", "start", this@StartActivity, after = onAdClosed)
                Log.d(
                    "startshow",
                    "firstad"
                )
            }
        }
    }




    /**
     * The empty override ignores back presses on the launch screen.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // pause runs only when the animator is running. Setting it to null then drops the
        // reference.
        if (animator?.isRunning == true) {
            animator?.pause()
        }
        animator = null
    }
}

/*
 * Plays a looping status-check animation, then after three seconds opens NetworkStatus and
 * finishes. If the "extraclick" preference is true or unset, that step is the callback given to
 * AdManage.show; otherwise it runs directly.
 */
package com.renlerix.vpnone.ui114

import app.vpn.base.util.SystemBarUtils
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.view.binding.Anim1Binding
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.newAd.AdManage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Anim1Activity : BaseBindingActivity<Anim1Binding>() {

    override fun initViews() {
        binding.toolbar.title = "Status check"
    }

    override suspend fun loadData() {
        binding.animationView.setAnimation("114JRes/检测.json")
        // A repeat count of -1 loops the animation with no end, so it stops only when the activity
        // goes away.
        binding.animationView.repeatCount = -1
        binding.animationView.playAnimation()
        lifecycleScope.launch {
            // lifecycleScope cancels this coroutine if the activity is destroyed first, and then
            // no navigation happens.
            delay(3000)
            if (sp.getBoolean("extraclick",true)){
                lifecycleScope.launch {
                    AdManage.show("int","connect",this@Anim1Activity) {
                        startActivity(Intent(this@Anim1Activity, NetworkStatus::class.java))
                        finish()
                    }
                }
            }
            else{
                startActivity(Intent(this@Anim1Activity, NetworkStatus::class.java))
                finish()
            }

        }
    }

    override suspend fun preLoad() {
        SystemBarUtils.fitStatusBar(this, binding.toolbar)
    }

    /**
     * Not calling super blocks the default finish, so the timed step is the only way out.
     */
    override fun onBackPressed() {
        // Back is ignored while the check animation runs
    }
}

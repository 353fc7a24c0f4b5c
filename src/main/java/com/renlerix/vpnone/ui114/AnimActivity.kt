/*
 * Plays a looping speed animation, then after three seconds opens SpeedTestActivity and finishes.
 * If the "extraclick" preference is true or unset, that step is the callback given to
 * AdManage.show; otherwise it runs directly.
 */
package com.renlerix.vpnone.ui114

import app.vpn.base.util.SystemBarUtils
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.view.binding.AnimBinding
import com.renlerix.base114.binding.BaseBindingActivity
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.newAd.AdManage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AnimActivity : BaseBindingActivity<AnimBinding>() {

    override fun initViews() {
        binding.toolbar.title ="Speed Test"
    }

    override suspend fun loadData() {
        binding.animationView.setAnimation("114JRes/speed.json")
        // A repeat count of -1 loops the animation with no end until the activity finishes.
        binding.animationView.repeatCount = -1
        binding.animationView.playAnimation()
        lifecycleScope.launch {
            // Because this runs in lifecycleScope, destroying the activity within 3000 ms cancels
            // it and skips the navigation.
            delay(3000)
            if (sp.getBoolean("extraclick",true)){
                lifecycleScope.launch {
                    AdManage.show("int","connect",this@AnimActivity) {
                        startActivity(Intent(this@AnimActivity, SpeedTestActivity::class.java))
                        finish()
                    }
                }
            }
            else{
                startActivity(Intent(this@AnimActivity, SpeedTestActivity::class.java))
                finish()
            }

        }
    }

    override suspend fun preLoad() {
        SystemBarUtils.fitStatusBar(this, binding.toolbar)
    }

    /**
     * Leaving out super keeps back from finishing the screen, so only the timed step can leave it.
     */
    override fun onBackPressed() {
        // Back is ignored while the speed animation runs
    }
}

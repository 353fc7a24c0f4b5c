/*
 * Displays the privacy text from the app assets and records the user's agreement to it. initData
 * reads the asset on the IO dispatcher and posts it to privacyContent, and because LiveData keeps
 * its latest value, the observer in initView gets the text whether it attaches before or after the
 * post. Back and agree taps reach actors on the lifecycle scope, and each actor handles one tap at
 * a time.
 */
package com.renlerix.vpnone.ui114.fragment

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlerix.base114.binding.BaseBindingFragment
import com.renlerix.base114.extend.app
import com.renlerix.base114.extend.sp
import com.renlerix.vpnone.databinding.FragmentPrivacyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PrivacyFragment : BaseBindingFragment<FragmentPrivacyBinding>() {

    val privacyContent = MutableLiveData<String>()

    override fun onDestroy() {
        super.onDestroy()
        privacyContent.removeObservers(this)
    }

    override suspend fun initData() {

        withContext(Dispatchers.IO) {
            app.assets.open("114Privacy/privacy").use {
                val readBytes = it.readBytes()
                val content = readBytes.decodeToString()
                // postValue is used because this runs off the main thread.
                privacyContent.postValue(content)
            }
        }


    }

    override fun initView() {

        // Rendezvous actors drop clicks that arrive while the previous one is still being handled
        val closeActor = lifecycleScope.actor<ImageView>(Dispatchers.Main.immediate) {
            for (view in channel) {
                activity?.finish()
                // The pause keeps the actor busy, so taps within the next second are dropped.
                delay(1000)
            }
        }
        binding!!.ivBack.setOnClickListener(ImageClickListener(closeActor))


        privacyContent.observe(this@PrivacyFragment){
            binding!!.tvContent.text = it
        }



        val agreeActor = lifecycleScope.actor<AppCompatButton>(Dispatchers.Main.immediate) {
            for (button in channel) {
                // Agreement is saved asynchronously with apply under ONE_PRIVACY_AGREE before the
                // fragment leaves the back stack.
                sp.edit().putBoolean("ONE_PRIVACY_AGREE", true).apply()
                // Pops every entry up to and including the one named "privacy".
                parentFragmentManager.popBackStack("privacy",FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // Any listener registered for requestKey receives bundleKey set to true.
                setFragmentResult("requestKey", bundleOf("bundleKey" to true))
                FirebaseAnalytics.getInstance(requireContext()).logEvent("yingsi_button_click",null)
                delay(1000)
            }
        }
        binding!!.btnAgree.setOnClickListener(ButtonClickListener(agreeActor))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

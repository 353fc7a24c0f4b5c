/*
 * Fragment base that builds its ViewBinding through inflateBinding in onCreateView, then launches
 * initData and calls initView in onViewCreated. binding stays null when inflation throws, in which
 * case onCreateView returns a null view, and it is cleared again in onDestroy.
 */
package com.renlerix.base114.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    var binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View? = null
        try {
            binding = inflateBinding(this, layoutInflater, container, false) as VB
            view = binding!!.root
        } catch (e: Exception) {
            // an inflation failure leaves the fragment without a view
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    abstract fun initView()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope dispatches at once on the main thread, so initData runs up to its first
        // suspension before initView.
        lifecycleScope.launch {
            initData()
        }
        initView()
    }

    abstract suspend fun initData()
}

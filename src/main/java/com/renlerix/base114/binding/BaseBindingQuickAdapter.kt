/*
 * Adapter base whose view holders carry a ViewBinding made by inflateBinding; since
 * onCreateDefViewHolder is overridden, the -1 layout ID is never used to inflate.
 */
package com.renlerix.base114.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingQuickAdapter<T, VB : ViewBinding> constructor(data: MutableList<T>) :
    BaseQuickAdapter<T, BaseBindingQuickAdapter.BaseBindingHolder<VB>>(-1, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(this, inflater, parent, false) as VB
        val view: View = binding.root
        val holder = BaseBindingHolder<VB>(view)
        holder.binding = binding
        return holder
    }

    class BaseBindingHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {
        /**
         * Set in onCreateDefViewHolder right after the holder is built; reading it before that
         * throws.
         */
        lateinit var binding: VB
    }
}

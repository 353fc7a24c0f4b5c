/*
 * Returns the activity's ViewModelStore, read at invoke time rather than when constructed.
 */
package com.renlerix.vpnone.ui114

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// 提供 Activity 的 ViewModelStore（用于 MainActivity）
internal class MainActivityStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

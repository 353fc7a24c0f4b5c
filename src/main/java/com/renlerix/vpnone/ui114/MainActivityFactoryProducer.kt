/*
 * Acts as a zero-argument function that returns MainActivity's default ViewModel factory, reading
 * the activity property each time it is invoked.
 */
package com.renlerix.vpnone.ui114

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// 提供 Activity 默认的 ViewModel 工厂（用于 MainActivity）
internal class MainActivityFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Acts as a zero-argument function that MainActivity's ViewModel lookup calls to get
 * CreationExtras, taking them from the activity when it is invoked.
 */
package com.renlerix.vpnone.ui114

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// 传入的 extrasProducer 不会被保留，始终使用 Activity 默认的 CreationExtras
internal class MainActivityExtrasProducer(@Suppress("UNUSED_PARAMETER") extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}

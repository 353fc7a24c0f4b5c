/*
 * Holds app-wide singletons: the Application set at startup, a lazily resolved activity tracker
 * and one shared background coroutine scope.
 */
package com.renlerix.base114.extend

import android.app.Application
import app.activity.ActivityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Must be assigned before any read, including the first use of sp; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var app: Application
val activityLifecycleDelegate by lazy {
    ActivityTracker
}
/**
 * SupervisorJob keeps one failing child from cancelling its siblings or the scope.
 */
val scope by lazy {
    CoroutineScope(Dispatchers.Default + SupervisorJob())
}

/*
 * Two nullable response models, Data and its nested Update. @Keep keeps both and their members
 * through code shrinking.
 */
package com.renlerix.base114.net.api

import androidx.annotation.Keep

/**
 * The global config from /one/global; every field may be missing.
 */
@Keep
data class Data(
    val ad_config: List<AdConfig>?,
    val click_limit: Int?,
    val splash_time: Int?,
    val active_flow: Int?,
    val active_time: Int?,
    val load_interval: Int?,
    val extra_open: Boolean?,
    val priority: String?,
    val update: Update?,
    val film_time: Int?,
    val firstbootad: Boolean?,
    val packageBlock: String?,
    val extraclick: Boolean?,
    val auto_rule: List<AutoRule>?
)

/**
 * The update block inside Data. Like Data, every field is nullable, so each may be absent.
 */
@Keep
data class Update(
    val message: String?,
    val start_ver: Int?,
    val end_ver: Int?,
    val force: Boolean?,
    val pkg_name: String?,
    val title: String?
)

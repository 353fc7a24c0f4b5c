// Stand-in for the VPN library's notification settings (com.module.notify.NotificationConfig).
package com.module.notify

object NotificationConfig {
    var notifyClass: Class<*>? = null
}

// Stand-in for the VPN library's IKEv2 credentials (com.module.ikev2.IkeCertConfig): kept, not used.
package com.module.ikev2

object IkeCertConfig {
    var username: String? = null
    var password: String? = null
    var remoteId: String? = null
    var key: String? = null

    fun updateKey(key: String?) {
        this.key = key
    }
}

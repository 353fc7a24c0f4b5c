// Stand-in for the VPN library's OpenVPN profile holder (com.module.openvpn.OpenVpnCertConfig): kept, not used.
package com.module.openvpn

object OpenVpnCertConfig {
    var cert: String? = null

    fun updateCert(cert: String?) {
        this.cert = cert
    }
}

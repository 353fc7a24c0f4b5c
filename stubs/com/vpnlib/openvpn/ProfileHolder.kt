// Stand-in for the VPN library's OpenVPN profile (com.vpnlib.openvpn.ProfileHolder): the fields the app sets.
package com.vpnlib.openvpn

object ProfileHolder {
    var profile: Profile? = Profile()

    class Profile {
        var mCheckRemoteCN = true
        var mUsername: String? = null
        var mPassword: String? = null
        var mAuthenticationType = 0
    }
}

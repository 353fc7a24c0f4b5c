package app.vpn.base.event

/** Posted on EventBus when the server screen asks for the VPN to be disconnected. */
class DisconnectEvent

package app.vpn.base.event

/** Posted on EventBus when the server screen changes the selected server. */
class NodesRefreshEvent

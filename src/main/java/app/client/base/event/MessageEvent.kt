package app.client.base.event

/**
 * EventBus event ReportActivity subscribes to.
 */
class MessageEvent

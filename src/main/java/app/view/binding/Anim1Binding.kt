package app.view.binding

/** The status check screen shows the same toolbar and animation layout as the speed test's. */
typealias Anim1Binding = AnimBinding

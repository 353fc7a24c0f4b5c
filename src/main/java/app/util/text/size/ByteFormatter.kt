package app.util.text.size

import java.util.Locale

object ByteFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB")

    /**
     * Formats a byte count in the largest unit (up to GB) that keeps the value at 1 or more.
     */
    @JvmStatic
    fun format(bytes: Long, decimals: Int): String {
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.${decimals}f %s", value, units[unit])
    }
}

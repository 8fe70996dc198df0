/*
 * Prints log messages to Android Logcat, choosing the Log call by level. The formatter is only
 * held here. Two printers are equal when their formatters are equal, so hashCode uses the
 * formatter alone.
 */
package androids.log.core.printer

import android.util.Log
import androids.log.core.LogLevel
import androids.log.core.formatter.BorderFormatter
import androids.log.core.formatter.Formatter

class LogcatPrinter(override val formatter: Formatter = BorderFormatter) : Printer{


    override fun printLog(logLevel: LogLevel, tag: String, msg: String) {
        // Only these four levels reach Logcat; any other LogLevel is dropped without output.
        when (logLevel) {
            LogLevel.ERROR -> {
                Log.e(tag, msg)
            }
            LogLevel.WARN -> {
                Log.w(tag, msg)
            }
            LogLevel.INFO -> {
                Log.i(tag, msg)
            }
            LogLevel.DEBUG -> {
                Log.d(tag, msg)
            }
            else -> {}
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogcatPrinter

        if (formatter != other.formatter) return false

        return true
    }

    override fun hashCode(): Int {
        return formatter.hashCode()
    }
}

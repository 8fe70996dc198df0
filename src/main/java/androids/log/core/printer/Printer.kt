/*
 * Contract for log sinks: each one carries a Formatter and writes a message with a level and tag.
 */
package androids.log.core.printer

import androids.log.core.LogLevel
import androids.log.core.formatter.Formatter

/**
 * @desc 打印日志
 */
interface Printer  {

    val formatter: Formatter

    fun printLog(logLevel: LogLevel,tag: String, msg: String)
}

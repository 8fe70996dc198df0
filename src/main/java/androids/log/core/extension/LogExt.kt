/*
 * Top-level logging helpers: each turns its message into text, runs it through the shared
 * printer's formatter, and hands it to that printer at a fixed level, under a tag that defaults to
 * TAG.
 */
package androids.log.core.extension

import androids.indira.ktx.converter.Converters
import androids.log.core.LogLevel
import androids.log.core.printer.LogcatPrinter

private const val TAG = "androids"

private val printer = LogcatPrinter()

/**
 * The string template turns a null msg into the text "null", so nothing fails on null input.
 */
private fun print(level: LogLevel, msg: Any?, tag: String) = printer.printLog(level, tag, printer.formatter.format("$msg"))

fun logD(msg: Any?, tag: String = TAG) = print(LogLevel.DEBUG, msg, tag)

fun logE(msg: Any?, tag: String = TAG) = print(LogLevel.ERROR, msg, tag)

/**
 * Prints the receiver as JSON.
 */
fun Any?.logJson(tag: String = TAG) = print(LogLevel.DEBUG, Converters.Json().toJson(this), tag)

/**
 * Java callers see this as logJsonOf; it logs with the default tag.
 */
@JvmName("logJsonOf")
fun logJson(obj: Any?) = obj.logJson()

/*
 * Enumerates the severities, ERROR through DEBUG, that a printed log line carries.
 */
package androids.log.core

enum class LogLevel {
    ERROR, WARN, INFO, DEBUG
}

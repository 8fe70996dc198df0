package androids.log.core.formatter

/**
 * Lays out a message before a printer writes it.
 */
interface Formatter {

    fun format(msg: String): String
}

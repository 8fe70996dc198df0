package androids.log.core.formatter

/**
 * Frames a message between two rules, line by line.
 */
object BorderFormatter : Formatter {

    private const val RULE = "════════════════════════════════════════════"

    override fun format(msg: String): String =
        "╔$RULE\n" + msg.lines().joinToString("\n") { "║ $it" } + "\n╚$RULE"
}

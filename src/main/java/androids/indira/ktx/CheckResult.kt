package androids.indira.ktx

class CheckResult<T, R>(val target: T) {

    /**
     * Stays null until runResult sets it; the get calls skip the block while it is null.
     */
    var success: ((T) -> R)? = null

    // Default check: true only for true, non-empty collections/maps/strings and other non-null values
    var factor: (T) -> Boolean = {
        when (it) {
            is Boolean -> it
            is List<*> -> it.isNotEmpty()
            is Map<*, *> -> it.isNotEmpty()
            is String -> it.isNotEmpty()
            else -> it != null
        }
    }

}

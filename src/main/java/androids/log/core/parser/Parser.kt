package androids.log.core.parser

import androids.log.core.formatter.Formatter

interface Parser<T> {

    /**
     * Converts the data into a [String].
     *
     * 将数据转为字符串。
     */
    fun parseString(data: T, formatter: Formatter): String
}

/*
 * Immutable UI state: optional data, refresh and error flags, message and argument text.
 */
package androids.indira.ktx

class UiModel<T>(
    val data: T? = null,
    val isRefresh: Boolean = false,
    val showErr: Boolean = false,
    val msg: String? = "", //消息提示
    val args: String? = "" //携带参数
)

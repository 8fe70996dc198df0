/*
 * Shortcuts that publish a new UiModel by assigning MutableLiveData.value, so callers must be on
 * the main thread. uiNotValue sends a model with null data, and liveValue publishes a model built
 * elsewhere.
 */
@file:JvmName("UiModelKt")

package androids.indira.ktx

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<UiModel<T>>.uiValue(data: T? = null, isRefresh: Boolean = false, showErr: Boolean = false, msg: String? = "", args: String? = "") {
    this.value = UiModel(data, isRefresh = isRefresh, showErr = showErr, msg = msg, args = args)
}

fun <T> MutableLiveData<UiModel<T>>.uiNotValue(isRefresh: Boolean = false, showErr: Boolean = false, msg: String? = "", args: String? = "") {
    this.uiValue(null, isRefresh = isRefresh, showErr = showErr, msg = msg, args = args)
}

fun <T> MutableLiveData<UiModel<T>>.liveValue(model: UiModel<T>) {
    this.value = model
}

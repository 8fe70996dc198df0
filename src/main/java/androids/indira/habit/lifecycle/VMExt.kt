/*
 * Helpers that get a ViewModel through ViewModelProvider, which returns the owner's existing
 * instance of that class when there is one. firstType reads a class from the first generic
 * superclass found while walking up from the object's class.
 */
package androids.indira.habit.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

fun <VM : ViewModel> ViewModelStoreOwner.createVM(clazz: Class<VM>): VM = ViewModelProvider(this)[clazz]

@JvmName("createVMOf")
fun <VM : ViewModel> createVM(owner: ViewModelStoreOwner, clazz: Class<VM>): VM = owner.createVM(clazz)

inline fun <reified VM : ViewModel> ViewModelStoreOwner.createVM(): VM = createVM(VM::class.java)

/**
 * The first type argument of the nearest generic superclass, e.g. FSLoginModel for
 * LaunchActivity : FSBaseActivity<FSLoginModel>.
 */
fun firstType(obj: Any): Type = generateSequence<Class<*>>(obj.javaClass) { it.superclass }
    .map { it.genericSuperclass }.filterIsInstance<ParameterizedType>().first().actualTypeArguments[0]

/**
 * The cast throws ClassCastException when the type argument is itself generic, e.g. List<String>,
 * because that is a ParameterizedType rather than a Class.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> Type.asVM(): Class<VM> = this as Class<VM>

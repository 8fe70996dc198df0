/*
 * Builds app-wide named channels on LiveEventBus, reached through Context extension functions.
 * Each sender posts a value under a fixed string key. The matching register or On function wraps a
 * callback in an Observer that passes on only values of the expected type. For three channels, the
 * observer is also kept in a weak map keyed by Context, so a later Un call can detach it before
 * the lifecycle ends. Sender and receiver agree only through the key string, which must match
 * exactly.
 */
package com.xm.landavio.model.device

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xm.blue.parse.FSBlueDevice
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Posts the index under completedCount, the key registerCompletedCount observes.
 */
fun Context.completedCountChange(index: Int) {
    LiveEventBus.get<Any>("completedCount").post(index)
}

fun Context.registerCompletedCount(block: (Int) -> Unit) {
    // Values of other types posted on the same key are ignored, so a non-Int post never reaches
    // block.
    val observerD = Observer<Any> {
        if (it is Int) {
            block(it)
        }
    }
    // With an AppCompatActivity, the activity is the lifecycle owner, so the observer goes away
    // with it. A receiver matching neither branch registers nothing.
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("completedCount").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("completedCount").observe(this.viewLifecycleOwner, observerD)
    }
}

fun Context.deviceIndexChange(index: Int) {
    LiveEventBus.get<Any>("deviceIndex").post(index)
}

/**
 * Follows the same pattern as registerCompletedCount, but on the deviceIndex key fed by
 * deviceIndexChange.
 */
fun Context.registerDeviceIndex(block: (Int) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Int) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("deviceIndex").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("deviceIndex").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * Always posts true, under the deviceSwitch key rather than a name matching the function, so
 * registerDevicePopDismiss blocks see only true from here.
 */
fun Context.devicePopDismiss() {
    LiveEventBus.get<Any>("deviceSwitch").post(true)
}

fun Context.registerDevicePopDismiss(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("deviceSwitch").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("deviceSwitch").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * Posts raw bytes under notifyWearDataChange, a key separate from notifyDataChange, so
 * OnNotifyDataChange never sees them.
 */
fun Context.notifyWearDataChange(data: ByteArray) {
    LiveEventBus.get<Any>("notifyWearDataChange").post(data)
}

/**
 * Only ByteArray values reach block; the lifecycle owner is chosen as in registerCompletedCount.
 */
fun Context.OnWearDataChange(block: (ByteArray) -> Unit) {
    val observerD = Observer<Any> {
        if (it is ByteArray) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("notifyWearDataChange").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("notifyWearDataChange").observe(this.viewLifecycleOwner, observerD)
    }
}

fun Context.notifyDataChange(data: ByteArray) {
    LiveEventBus.get<Any>("notifyDataChange").post(data)
}

fun Context.OnNotifyDataChange(block: (ByteArray) -> Unit) {
    val observerD = Observer<Any> {
        if (it is ByteArray) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("notifyDataChange").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("notifyDataChange").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * Pairs with OnNotifySuccess, one of the channels that can be detached early through an Un call.
 */
fun Context.notifySuccess() {
    LiveEventBus.get<Any>("notifySuccess").post(true)
}

// The observer each Context registered with OnNotifySuccess, so UnNotifySuccess can remove that
// one. Both sides are weak, as the observer's block may hold its Context.
private val notifySuccessObservers = WeakHashMap<Context, WeakReference<Observer<Any>>>()

/**
 * The map entry is removed first, so a second call finds nothing and returns. If no observer was
 * stored, or its weak reference was cleared, nothing is removed from the bus.
 */
fun Context.UnNotifySuccess() {
    val observerD = notifySuccessObservers.remove(this)?.get() ?: return
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("notifySuccess").removeObserver(observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("notifySuccess").removeObserver(observerD)
    }
}

fun Context.OnNotifySuccess(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    // Storing replaces any earlier observer for this Context. After two OnNotifySuccess calls,
    // UnNotifySuccess detaches only the second, and the first stays until its lifecycle ends.
    notifySuccessObservers[this] = WeakReference(observerD)
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("notifySuccess").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("notifySuccess").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * notifyFail has its own key, so OnNotifySuccess observers are not told of failures.
 */
fun Context.notifyFail() {
    LiveEventBus.get<Any>("notifyFail").post(true)
}

fun Context.OnNotifyFail(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("notifyFail").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("notifyFail").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * The device object itself is the payload; OnConnectedSuccess hands only FSBlueDevice values to
 * its block.
 */
fun Context.connectedSuccess(blueDevice: FSBlueDevice) {
    LiveEventBus.get<Any>("connectedSuccess").post(blueDevice)
}

fun Context.OnConnectedSuccess(block: (FSBlueDevice) -> Unit) {
    val observerD = Observer<Any> {
        if (it is FSBlueDevice) {
            block(it)
        }
    }
    // The observer is recorded before observing, with the same replace-on-repeat rule as
    // OnNotifySuccess, so UnConnectedSuccess can find it.
    connectedSuccessObservers[this] = WeakReference(observerD)
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("connectedSuccess").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("connectedSuccess").observe(this.viewLifecycleOwner, observerD)
    }
}

// The observer each Context registered with OnConnectedSuccess, kept as for OnNotifySuccess.
private val connectedSuccessObservers = WeakHashMap<Context, WeakReference<Observer<Any>>>()

/**
 * Mirrors UnNotifySuccess for the connectedSuccess key.
 */
fun Context.UnConnectedSuccess() {
    val observerD = connectedSuccessObservers.remove(this)?.get() ?: return
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("connectedSuccess").removeObserver(observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("connectedSuccess").removeObserver(observerD)
    }
}

/**
 * Posts on connectWearStatu, the key shared by onWearStatue and UnWearStatue.
 */
fun Context.setWearStatue(index: Int) {
    LiveEventBus.get<Any>("connectWearStatu").post(index)
}

fun Context.onWearStatue(block: (Int) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Int) {
            block(it)
        }
    }
    // Kept for UnWearStatue; a repeat call replaces the stored observer.
    wearStatueObservers[this] = WeakReference(observerD)
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("connectWearStatu").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("connectWearStatu").observe(this.viewLifecycleOwner, observerD)
    }
}

// The observer each Context registered with onWearStatue, kept as for OnNotifySuccess.
private val wearStatueObservers = WeakHashMap<Context, WeakReference<Observer<Any>>>()

fun Context.UnWearStatue() {
    val observerD = wearStatueObservers.remove(this)?.get() ?: return
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("connectWearStatu").removeObserver(observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("connectWearStatu").removeObserver(observerD)
    }
}

/**
 * Listens on startConnect, and only Boolean values reach block.
 */
fun Context.OnConnectStart(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("startConnect").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("startConnect").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * Posts true on reScan for observers added by registerScan.
 */
fun Context.startScan() {
    LiveEventBus.get<Any>("reScan").post(true)
}

fun Context.registerScan(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("reScan").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("reScan").observe(this.viewLifecycleOwner, observerD)
    }
}

fun Context.unRegisterScan() {
    val observerD = Observer<Any> {

    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("reScan").removeObserver(observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("reScan").removeObserver(observerD)
    }
}

/**
 * Only announces on permissionLocation; the work is left to regLocationPermission observers.
 */
fun Context.checkBgLocationPolicy() {
    LiveEventBus.get<Any>("permissionLocation").post(true)
}

fun Context.regLocationPermission(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("permissionLocation").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("permissionLocation").observe(this.viewLifecycleOwner, observerD)
    }
}

/**
 * Posts true on locationPolicySuccess, the key regLocationPolicySuccess observes.
 */
fun Context.locationPolicySuccess() {
    LiveEventBus.get<Any>("locationPolicySuccess").post(true)
}

fun Context.regLocationPolicySuccess(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("locationPolicySuccess").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("locationPolicySuccess").observe(this.viewLifecycleOwner, observerD)
    }
}

fun Context.callPermissionSuccess() {
    LiveEventBus.get<Any>("callPermissionSuccess").post(true)
}

/**
 * Posts false on the same key as callPermissionSuccess. A success followed by a failure therefore
 * gives one observerCallPermission block the calls block(true) and then block(false).
 */
fun Context.callPermissionFailure() {
    LiveEventBus.get<Any>("callPermissionSuccess").post(false)
}

/**
 * Block must handle both values, since this one key carries both success and failure.
 */
fun Context.observerCallPermission(block: (Boolean) -> Unit) {
    val observerD = Observer<Any> {
        if (it is Boolean) {
            block(it)
        }
    }
    if (this is AppCompatActivity) {
        LiveEventBus.get<Any>("callPermissionSuccess").observe(this, observerD)
    } else if (this is Fragment) {
        LiveEventBus.get<Any>("callPermissionSuccess").observe(this.viewLifecycleOwner, observerD)
    }
}

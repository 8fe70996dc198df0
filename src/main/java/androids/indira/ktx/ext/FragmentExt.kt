/*
 * FragmentManager helpers that switch which fragment shows in a container by hiding the others and
 * adding or showing the target. The list-based showFragment keeps the caller's list in step with
 * what it shows. When the target isn't added, it may put a fresh instance at the same index, so
 * callers must read the list again afterward. The hide helpers come in two forms: one commits its
 * own transaction, the other adds hides to a transaction the caller commits.
 */
package androids.indira.ktx.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * 优化切换Fragment
 */
fun FragmentManager.showFragment(
    containerViewId: Int,
    froms: MutableList<Fragment>,
    index: Int
) {
    // Opened before the hides, which hideFragments commits in a separate transaction of its own.
    val ft = beginTransaction()
    // Any exception, such as an index out of range, is swallowed, and then nothing is shown.
    kotlin.runCatching {
        var to = froms[index]
        //主要是将其他的Fragment隐藏
        hideFragments(froms, to)
        if (!to.isAdded) {
            //移除当前的Fragment
            // At once: run in one batch with the add below, the remove resets the fragment (its container id too), and
            // its page is then made without a place on screen.
            beginTransaction().remove(to).commitNow()
            // An instance the manager still lists, or one that was attached before, is not reused.
            // A new object of the same class, given the same arguments bundle, takes its place.
            if (fragments.contains(to) || to.activity != null) {
                froms.remove(to)
                //重新实例化一个新的Fragment
                val newFragment = fragmentFactory.instantiate(
                    to.javaClass.classLoader!!,
                    to.javaClass.name
                )
                //给新创建的Fragment传递参数
                newFragment.arguments = to.arguments
                // The old instance is removed first, so inserting at index keeps the list's order
                // and size.
                froms.add(index, newFragment)
                to = newFragment
            }
            //添加需要显示的Fragment
            ft.add(containerViewId, to)
        }
        ft.show(to)
        ft.commitAllowingStateLoss()
        // Runs the commit now, so the target is added and shown before this returns.
        executePendingTransactions()
    }
}

/**
 * 切换Fragment
 * 传入Fragment有为null的情况
 */
fun FragmentManager.showFragment(containerViewId: Int, from: Fragment?, to: Fragment?) {
    // A null target, or a target equal to the current one, changes nothing.
    if (to == null || from != null && from == to) {
        return
    }
    val transaction = beginTransaction()
    // Queues a hide for every fragment the manager holds, in the same transaction as the show.
    hideFragments(null, transaction)
    if (from != null) transaction.hide(from)
    //如果已经添加过这个Fragment了,那么直接显示FragmentManager管理中的则可以了,不需要再添加
    if (!(to.isAdded && fragments.contains(to))) {
        // Tagged with the class's simple name, so two fragments of one class share a tag.
        transaction.add(containerViewId, to, to.javaClass.simpleName)
    }
    transaction.show(to).commitAllowingStateLoss()
}

/**
 * 隐藏Fragment
 */
fun FragmentManager.hideFragments(fs: MutableList<Fragment>? = null, to: Fragment? = null) {
    val transaction = beginTransaction()
    hideFragments(fs, transaction, to)
    transaction.commitAllowingStateLoss()
}

fun FragmentManager.hideFragments(
    from: MutableList<Fragment>? = null,
    transaction: FragmentTransaction,
    to: Fragment? = null
) {
    //隐藏所有的Fragment
    for (fragment in getFragments()) {
        transaction.hide(fragment)
    }
    from?.forEach {
        // The target is skipped, along with list entries that are neither added nor attached.
        if (it != to && (it.isAdded || it.activity != null)) {
            transaction.hide(it)
        }
    }
}

fun FragmentManager.hideFragment(from: Fragment) {
    val transaction = beginTransaction()
    transaction.hide(from)
    transaction.commitAllowingStateLoss()
}

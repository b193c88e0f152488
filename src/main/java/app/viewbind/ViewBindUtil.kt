/*
 * Creates a binding by calling the class's static inflate(LayoutInflater, ViewGroup, boolean)
 * through reflection, with viewRoot as parent and false, so the root view is not attached to it.
 */
package app.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

fun <VB : ViewDataBinding> Class<VB>.inflateViewBinding(
    layoutInflater: LayoutInflater,
    viewRoot: ViewGroup
): VB {
    val inflateMethod = getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    return inflateMethod.invoke(null, layoutInflater, viewRoot, false) as VB
}

package app.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import k1.r_2

fun <VB : r_2> Class<VB>.inflateViewBinding(
    layoutInflater: LayoutInflater,
    viewRoot: ViewGroup
): VB {
    // Needs a static inflate(LayoutInflater, ViewGroup, boolean). If the class has none, getMethod
    // throws NoSuchMethodException.
    val inflateMethod = getMethod(
        "inflate",
        LayoutInflater::class.java,
        ViewGroup::class.java,
        Boolean::class.javaPrimitiveType
    )
    // Passing false inflates without attaching to viewRoot.
    return inflateMethod.invoke(null, layoutInflater, viewRoot, false) as VB
}

/*
 * Gives a binding that is created on first read of value: it calls the binding class's static
 * inflate through reflection with the host's inflater and host view, sets the binding's lifecycle
 * owner and registers itself as that owner's lifecycle observer. When onDestroy runs, the binding
 * is cleared and the observer removed, so a later read inflates and registers again.
 */
package app.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.util.XLogger
import androidx.databinding.ViewDataBinding
import kotlin.reflect.KClass
import viewbind.ContentHost

/**
 * Inflates the binding on first access and caches it until the lifecycle callback onDestroy clears it.
 */
class ViewBindingLazy<VB : ViewDataBinding>(
    private val viewBindingClazz: KClass<VB>,
    private val viewBindingGetter: ContentHost,
    private val lifecycleOwner: Lazy<LifecycleOwner>
) : Lazy<VB>,
    androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Null both before the first inflate and after onDestroy; isInitialized reads only this field.
     */
    private var binding: VB? = null

    override val value: VB
        get() {
            var binding: VB? = this.binding
            if (binding == null) {
                try {
                    binding =
                        viewBindingClazz
                            .java
                            .getMethod(
                                "inflate",
                                LayoutInflater::class.java,
                                ViewGroup::class.java,
                                Boolean::class.javaPrimitiveType
                            )
                            .invoke(
                                null,
                                viewBindingGetter.layoutInflater,
                                viewBindingGetter.getHostView(),
                                false
                            ) as VB
                    // The lazy lifecycle owner is first resolved here, so it must be available by
                    // the first read of value.
                    binding!!.lifecycleOwner = lifecycleOwner.value
                    this.binding = binding
                    // Registers as an observer only after a successful inflate, so onDestroy can drop the
                    // binding.
                    lifecycleOwner.value.lifecycle.addObserver(this)
                } catch (e: Exception) {
                    XLogger.reportError("ViewBinder", e, "inflate error")
                    // After logging, the exception is rethrown and the field stays null, so the
                    // next read tries to inflate again.
                    throw e
                }
            }
            return binding!!
        }

    override fun isInitialized(): Boolean {
        return this.binding != null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
        // Removing the observer keeps a later inflate from adding the same observer twice.
        lifecycleOwner.value.lifecycle.removeObserver(this)
    }

    companion object
}

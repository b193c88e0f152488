package app.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.p_2
import app.util.XLogger
import k1.r_2
import kotlin.reflect.KClass

/**
 * Inflates the binding on first access and caches it until the lifecycle callback Q1 clears it.
 */
class ViewBindingLazy<VB : r_2>(
    private val viewBindingClazz: KClass<VB>,
    private val viewBindingGetter: AppInfo,
    private val lifecycleOwner: Lazy<p_2>
) : Lazy<VB>,
    androidx.lifecycle.e_2 {
    private var binding: VB? = null

    override val value: VB
        get() {
            var binding: VB? = this.binding
            if (binding == null) {
                // On failure the error is logged and rethrown with the cache still null, so the
                // next access retries inflation.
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
                                viewBindingGetter.getViewRoot(),
                                false
                            ) as VB
                    binding!!.d1(lifecycleOwner.value)
                    this.binding = binding
                    // Registers as an observer only after a successful inflate, so Q1 can drop the
                    // binding.
                    lifecycleOwner.value.v().a(this)
                } catch (e: Exception) {
                    XLogger.reportError("ViewBinder", e, "inflate error")
                    throw e
                }
            }
            return binding!!
        }

    override fun isInitialized(): Boolean {
        return this.binding != null
    }

    override fun Q1(owner: p_2) {
        // After this, the next access inflates a fresh binding and registers again.
        binding = null
        lifecycleOwner.value.v().c(this)
    }

    companion object
}

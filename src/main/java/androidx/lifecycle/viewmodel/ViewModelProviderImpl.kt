package androidx.lifecycle.viewmodel

import androidx.lifecycle.p0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.u0_2
import app.keys.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    val store: u0_2,
    val factory: s0_2.c_2,
    val extras: a_2
) {

    fun <T : p0_2> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        val viewModel: p0_2? = store.b(key)
        // Reuses the stored instance only if it has the requested class. Otherwise a new one is
        // created and replaces it under the same key.
        if (modelClass.isInstance(viewModel)) {
            if (factory is s0_2.e_2) {
                factory.d(viewModel!!)
            }
            return viewModel as T
        } else {

            // The caller's extras are copied, so adding the key does not change them.
            val extrasClone: b_2 = b_2(extras)
            extrasClone.c(
                ViewModelKeys.Extras.viewModelKey,
                key
            )
            val viewModel2: T = e_2
                .a<T>(factory, modelClass, extrasClone)
            store.d(key, viewModel2)
            return viewModel2
        }
    }
}

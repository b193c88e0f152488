/*
 * Returns the ViewModel kept in the store under a key, reusing it when it is an instance of the
 * requested class and otherwise creating one through the factory and extras and storing it under
 * that key.
 */
package androidx.lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.keys.ViewModelKeys
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    val store: ViewModelStore,
    val factory: ViewModelProvider.Factory,
    val extras: a_2
) {

    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.defaultKey(modelClass)
    ): T {
        val viewModel: ViewModel? = store.get(key)
        // A missing entry (null) or one of another class fails this check, so it is replaced by a
        // newly created model rather than returned.
        if (modelClass.isInstance(viewModel)) {
            // On every reuse, a factory that is an OnRequeryFactory is told about the model before
            // it is returned.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel as T
        } else {

            val extrasClone: b_2 = b_2(extras)
            extrasClone.c(
                ViewModelKeys.Extras.viewModelKey,
                key
            )
            val viewModel2: T = e_2
                .a<T>(factory, modelClass, extrasClone)
            // The new model is put under the same key it was looked up by, so the next call with
            // this key and class takes the reuse branch.
            store.put(key, viewModel2)
            return viewModel2
        }
    }
}

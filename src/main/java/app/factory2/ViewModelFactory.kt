/*
 * Creates view models by looking up the requested class in an injected provider map and returning
 * the matching provider's get result, cast to that type.
 */
package app.factory2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val viewModels : Map<Class<out ViewModel?>, @JvmSuppressWildcards Provider<ViewModel?>>) :
    ViewModelProvider.Factory {
    override fun  <T : ViewModel> create(modelClass: Class<T>): T {

        return viewModels[modelClass]?.get() as T
    }
}

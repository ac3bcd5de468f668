/*
 * Builds a ViewModel by finding initializers whose clazz equals the requested class and running
 * them with the extras, and throws IllegalArgumentException if none yields one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.m1_2

class ViewModelFactory (vararg val initializers: ViewModelInitializer<*>) : m1_2 {
    // The last initializer registered for the class decides the result
    override fun b(modelClass: Class<*>, extras: ExtrasStore): ViewModel {
        var vm: ViewModel? = null
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                // Every match runs its initializer, not just the last. If the last match returns
                // something that is not a ViewModel, vm becomes null and the call throws even when
                // an earlier match succeeded.
                vm = initializer.initializer(extras) as? ViewModel
            }
        }
        return vm ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}

/*
 * Wraps a plain lambda as a LiveData Observer. Equality and hash code depend only on the wrapped
 * function, so two adapters around the same lambda count as one observer.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter is equal to this one when it wraps the
        // same function object.
        return other is Observer<*> && other is FunctionAdapter
                && this.functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

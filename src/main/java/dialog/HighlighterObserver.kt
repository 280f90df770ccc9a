/*
 * Wraps a function as a LiveData Observer of any type. Equality and hash code follow the wrapped
 * function, so two wrappers of one function compare equal.
 */
package dialog

import androidx.lifecycle.Observer

class HighlighterObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    fun getFunction(): (T) -> Unit {
        return function
    }

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return (other != null) && (other is HighlighterObserver<*>) && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

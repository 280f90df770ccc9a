/*
 * Adapts a function to a LiveData Observer of day lists. Two wrappers compare equal, and hash
 * alike, when they wrap equal functions.
 */
package dialog

import androidx.lifecycle.Observer
import com.garnetix.app.android.highlighttodo.util.DaySelector

class DaySelectorObserver<T : List<DaySelector>>(private val function: (T) -> Unit) : Observer<T> {
    fun getFunction(): (T) -> Unit {
        return function
    }

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        return (other != null) && (other is DaySelectorObserver<*>) && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}

/*
 * A function object that, for each month it receives, launches loadMonthSelectorLabelText for the
 * dialog in the dialog's lifecycle scope.
 */
package dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.time.YearMonth

class MonthChangeHandler(private val dialog: StartDateSelectorDialog) : (YearMonth) -> Unit {
    override fun invoke(month: YearMonth) {
        dialog.lifecycleScope.launch {
            loadMonthSelectorLabelText(dialog, month)
        }
    }
}

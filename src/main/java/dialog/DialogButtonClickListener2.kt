package dialog

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DialogButtonClickListener2(
    private val dialog: MoveDateSelectorDialog2,
    kind: Int
) : View.OnClickListener {
    // -----------------------------------------------------------------------------------------
    // Typed event.
    // -----------------------------------------------------------------------------------------
    private val action = kind

    // -----------------------------------------------------------------------------------------
    // Called when the button clicked.
    // -----------------------------------------------------------------------------------------
    override fun onClick(v: View?): Unit = with (dialog) {
        // Determine the type for the corresponding button or "year-month" selector
        // and do the appropriate action.
        when (action) {
            // Kind 0 closes the dialog, kind 1 moves back one year, and every other kind starts
            // the load coroutine in the dialog's lifecycle scope.
            0 -> dismiss()
            // Go back the year.
            1 ->
                viewModel.shiftYear(-1)

            else -> lifecycleScope.launch {
                // this@with passes the dialog, not the coroutine scope that launch provides.
                StartDateLoadCoroutine(this@with)
            }
        }
    }
}

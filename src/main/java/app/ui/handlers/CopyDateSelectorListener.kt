/*
 * Handles taps on dates in the copy-date list. A tap toggles the date in the view model's
 * selection, which is capped at 10 dates, and then rebuilds the list shown by the week adapter.
 * The cap check runs before any coroutine starts. The toggle runs in the activity's lifecycle
 * scope, and the rebuild runs on the default dispatcher.
 */
package app.ui.handlers

import app.adapter.CopyDateAdapter
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import app.viewmodel.CopyDateSelectorsCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate

class CopyDateSelectorListener(
    private val activity: CopyDateSelectorActivity
) : CopyDateAdapter.OnDateClickListener {

    override fun onDateSelected(date: LocalDate) {
        val _activity = activity

        // At the cap, a tap on an already selected date still goes through because it removes the
        // date. Only a new eleventh date shows the full message.
        if (_activity.viewModel.selectedDates.size == 10
            && !_activity.viewModel.selectedDates.contains(date)
        ) {
            val message = _activity.getString(R.string.copy_date_is_full_msg)
            _activity.showConfirmDialog(Bundle().apply { putString("MESSAGE", message) })
        }
        else {
            _activity.lifecycleScope.launch {
                val dates = with(_activity.viewModel) {
                    if (selectedDates.contains(date)) {
                        selectedDates.remove(date)
                    }
                    else {
                        selectedDates.add(date)
                    }
                    withContext(Dispatchers.Default) {
                        selectedDates.toList()
                    }
                }
                // CopyDateSelectorsCoroutine is invoked as a function on the view model to build
                // the new list off the main thread. submitList then runs back on the lifecycle
                // scope's main dispatcher.
                _activity.weekAdapter.submitList(withContext(Dispatchers.Default) { CopyDateSelectorsCoroutine(_activity.viewModel)() })
                cancel()
            }
        }
    }

}

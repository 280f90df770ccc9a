/*
 * Reacts to a tap on a challenge history row by building a confirmation dialog for that entry. A
 * valid entry gets a give-up prompt and an invalid one gets a retry prompt. Both bundles carry the
 * challenge id and raw date, so the dialog can act on the same entry.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.adapter.ChallengeHistoryAdapter
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.ChallengeHistoryActivity
import com.garnetix.app.android.highlighttodo.util.ChallengeHistory
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class ChallengeHistoryClickListener(private val activity: ChallengeHistoryActivity): ChallengeHistoryAdapter.OnHistorySelectedListener {
    override fun onHistorySelected(history: ChallengeHistory) {
        activity.lifecycleScope.launch {
            // isValid picks the flow; the two branches differ only in the message resource and the
            // ACTION code.
            if (history.isValid){
                //（1）あきらめるダイアログを表示
                val message = activity.getString(
                    R.string.challenge_give_up_msg,
                    LocalDate.parse(history.date.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
                        .format(
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                        ))
                // history.date is an eight-digit yyyyMMdd number, parsed and then shown in the
                // device's long localized date style inside the message.
                val bundle = Bundle().apply {
                    // ACTION is the only key that differs from the retry branch's bundle, which
                    // uses 3264.
                    putInt("ACTION", 6515)
                    putString("MESSAGE", message)
                    putLong("CHALLENGE_ID", history.id)
                    putLong("CHALLENGE_DATE", history.date)
                }
                activity.showAlertDialog(bundle)
            } else {
                //（1）再度挑戦ダイアログを表示
                val message = activity.getString(
                    R.string.challenge_retry_msg,
                    LocalDate.parse(history.date.toString(), DateTimeFormatter.ofPattern("yyyyMMdd"))
                        .format(
                            DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
                        )
                )
                val bundle = Bundle().apply {
                    putInt("ACTION", 3264)
                    putString("MESSAGE", message)
                    putLong("CHALLENGE_ID", history.id)
                    putLong("CHALLENGE_DATE", history.date)
                }
                activity.showAlertDialog(bundle)
            }
        }
    }
}

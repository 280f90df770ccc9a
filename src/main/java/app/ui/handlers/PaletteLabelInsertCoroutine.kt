/*
 * Renames a highlighter through the palette view model's repository, running the write on the IO
 * dispatcher. A unique-constraint failure becomes a duplicate-name message in the confirm dialog.
 * The scope passed in is then cancelled.
 */
package app.ui.handlers

import android.database.sqlite.SQLiteConstraintException
import android.os.Bundle
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

internal class PaletteLabelInsertCoroutine(private val scope: CoroutineScope, private val paletteActivity: PaletteSettingActivity, private val id: Long, private val highlighterName: String) {

    suspend fun insert() {

        try {

            val repository = paletteActivity.viewModel.repository

            // withContext switches back to the caller's dispatcher afterwards, so the catch block
            // shows the dialog on the calling thread.
            withContext(Dispatchers.IO) {

                repository.updateHighlighterName(id, highlighterName)

            }

        } catch(e: SQLiteConstraintException) {

            //show confirm dialog
            val message = paletteActivity.getString(R.string.highlighter_name_is_duplicated_msg)

            val bundle = Bundle().also {

                it.putString("MESSAGE", message)

            }

            paletteActivity.showConfirmDialog(bundle)

        }

        // This runs after both success and a constraint failure. Any other exception escapes
        // before it, and the scope stays active.
        scope.cancel()

    }

}

/*
 * Connects the highlighter editor list on the palette settings screen to its activity. A reordered
 * list is sorted through the view model, a long press starts a drag, and a tap opens an editor
 * dialog. A data refresh restores the saved scroll state. The item touch helper is reached through
 * a shared reference, so it can be assigned after this callback is built.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.HighlighterEditorAdapter
import app.viewmodel.SortHighlightersCoroutine
import com.garnetix.app.android.highlighttodo.activity.PaletteSettingActivity
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter
import dialog.HighlighterEditorDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaletteSettingCallback (
    private val activity: PaletteSettingActivity,
    private val recyclerViewRef: Ref.ObjectRef<ItemTouchHelper?>
) : HighlighterEditorAdapter.Listener {
    override fun onListUpdated(list: ArrayList<FreeHighlighter>) {
        val viewModel = activity.viewModel
        // The sort runs off the main thread, in the view model's scope, so it lasts until the view
        // model is cleared.
        viewModel.viewModelScope.launch (Dispatchers.Default) {
            SortHighlightersCoroutine(list, viewModel)()
        }
    }

    override fun onHolderLongClick(viewHolder: HighlighterEditorAdapter.HighlighterHolder) {
        // While the reference is still null, a long press does nothing.
        recyclerViewRef.element?.startDrag(viewHolder)
    }

    override fun onHighlighterClick(highlighter: FreeHighlighter) {
        val args = Bundle().apply {
            putParcelable("HIGHLIGHTER", highlighter)
        }
        // Only one editor dialog is kept: a showing one is dismissed before a new one takes its
        // place.
        if (activity.deleteDialog?.isResumed == true) {
            activity.deleteDialog?.dismiss()
        }
        activity.deleteDialog = HighlighterEditorDialog()
        activity.apply {
            deleteDialog?.arguments = args
            deleteDialog?.isCancelable = true
            deleteDialog?.show(supportFragmentManager, deleteDialog?.tag)
        }
    }

    override fun onDataChanged() {
        val layoutManager = activity.binding.rvHighlighter.layoutManager
        layoutManager?.onRestoreInstanceState(activity.savedListState)
    }
}

/*
 * Connects sub-event list actions to the challenge editor. Drag starts go to the shared
 * ItemTouchHelper reference, and delete clicks open the challenge dialog. Item clicks remove the
 * event and renumber the rest, and reorders replace the view model's list.
 */
package app.ui.handlers

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import app.adapter.SubEditorAdapter
import com.garnetix.app.android.highlighttodo.activity.ChallengeEditorActivity
import com.garnetix.app.android.highlighttodo.db.SubEvent
import kotlin.jvm.internal.Ref

internal class SubEventListListener(private val listRef: Ref.ObjectRef<ItemTouchHelper>,
                                    private val challengeActivity: ChallengeEditorActivity): SubEditorAdapter.Listener {

    override fun onDragStart(holder: SubEditorAdapter.SubHolder) {

        // The safe call skips the drag while the reference still holds no helper.
        listRef.element?.startDrag(holder)

    }

    override fun onDeleteClick(event: SubEvent) {

        val args = Bundle().also {

            it.putParcelable("SUB_EVENT", event)

        }

        challengeActivity.showChallengeDialog(args)

        // Focus moves to the root view after the dialog is requested.
        challengeActivity.binding.root.requestFocus()

    }

    override fun onItemClick(event: SubEvent) {

        val ve = challengeActivity.viewModel
        var seq = 0
        //remove the event and renumber the rest
        val replaced = ve.subEventsLiveData.value!!.minus(event).map {

            it.sub.seq = seq++

            it

        }

        ve.subEventsLiveData.value = replaced

    }

    override fun onOrderChanged(list: List<SubEvent>) {

        // The reordered list is stored as given, with no renumbering here.
        challengeActivity.viewModel.subEventsLiveData.value = list

    }

}

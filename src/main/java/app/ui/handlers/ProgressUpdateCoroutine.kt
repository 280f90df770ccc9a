package app.ui.handlers

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.MainActivity
import com.garnetix.app.android.highlighttodo.util.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import app.viewmodel.LabelSelectorsCollector
import app.viewmodel.SortedEventsLambda

class ProgressUpdateCoroutine(private val activity: MainActivity,
                              private val selectedLabels: List<Label>,
                              private val scope: CoroutineScope) {

    suspend operator fun invoke() {
        val labels = withContext(Dispatchers.IO, LabelSelectorsCollector(activity.viewModel, selectedLabels))
        val todos = withContext(Dispatchers.IO, SortedEventsLambda(activity.viewModel)).also {
            activity.labelAdapter.value.submitList(labels)
        }.let {
            val initPos = labels.indexOfFirst { it.isSelected }
            activity.binding.labelList.scrollToPosition(initPos)

            it
        }

        // An empty list skips the fold, which would otherwise divide by zero.
        if(!todos.isEmpty()) {
            activity.todoAdapter.value.submitList(todos)
            val numTodo = todos.size
            // Each todo weighs 1/numTodo; an open one counts by its share of completed sub-todos
            val progress = (todos.fold(0f) { acc, curr ->
                val subTodos = curr.subEvents
                if(curr.todoOne.isCompleted) {
                    acc + (1f / numTodo)
                } else {
                    if(subTodos.isNotEmpty()) {
                        val doneSubTodos = subTodos.count { it.subOne.isCompleted }
                        acc + ((1f / numTodo) * (doneSubTodos.toFloat() / subTodos.size))
                    } else {
                        acc
                    }
                }
            } * 100).toInt()

            activity.let {
                it.binding.progressText.text = "($progress%)"
                it.binding.progressBar.setProgress(progress)
                it.binding.progressBar.setMax(100)
                it.binding.progressBar.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(it, R.color.colorInactive),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                it.binding.emptyView.visibility = View.GONE
                it.binding.todoLayout.visibility = View.VISIBLE
            }
        } else {
            // The empty state clears the percentage and tints the bar with the shadow colour
            // instead of the inactive one.
            activity.let {
                it.binding.emptyView.visibility = View.VISIBLE
                it.binding.todoLayout.visibility = View.GONE
                it.binding.progressText.text = ""
                it.binding.progressBar.setProgress(0)
                it.binding.progressBar.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(it, R.color.colorShadow),
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }
        }

        // Cancels the whole scope, including this coroutine.
        scope.cancel()
    }
}

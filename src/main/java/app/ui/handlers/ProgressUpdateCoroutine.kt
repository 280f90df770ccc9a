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
        val labels = withContext(Dispatchers.IO) { activity.viewModel.LabelSelectorsCollector(selectedLabels) }
        val todos = withContext(Dispatchers.IO) { SortedEventsLambda(activity.viewModel)() }.also {
            activity.labelAdapter.submitList(labels)
        }.let {
            val initPos = labels.indexOfFirst { it.isSelected }
            activity.binding.rvLabel.scrollToPosition(initPos)

            it
        }

        if(!todos.isEmpty()) {
            activity.todoAdapter.submitList(todos)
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
                it.binding.tvPercent.text = "($progress%)"
                it.binding.progressbarTodo.setProgress(progress)
                it.binding.progressbarTodo.setMax(100)
                // A non-empty list tints the bar's background with the inactive color. The empty
                // case below uses the shadow color instead.
                it.binding.progressbarTodo.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(it, R.color.colorInactive),
                        BlendModeCompat.SRC_ATOP
                    )
                )
                it.binding.llyEmptyChecklist.visibility = View.GONE
                it.binding.flyChecklist.visibility = View.VISIBLE
            }
        } else {
            activity.let {
                it.binding.llyEmptyChecklist.visibility = View.VISIBLE
                it.binding.flyChecklist.visibility = View.GONE
                it.binding.tvPercent.text = ""
                it.binding.progressbarTodo.setProgress(0)
                it.binding.progressbarTodo.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(it, R.color.colorShadow),
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }
        }

        // Both branches reach this line, so the scope is always cancelled after one refresh and
        // cannot launch further work.
        scope.cancel()
    }
}

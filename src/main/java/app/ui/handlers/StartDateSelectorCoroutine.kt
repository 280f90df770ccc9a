package app.ui.handlers

import android.view.View
import app.viewmodel.CopyDateSelectorsCoroutine
import com.garnetix.app.android.highlighttodo.activity.CopyDateSelectorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class StartDateSelectorCoroutine(private val activity: CopyDateSelectorActivity,
                                 private val scope: CoroutineScope) {

    /**
     * Builds the week list on the IO dispatcher, then swaps the loading views for content on the
     * caller's context.
     */
    suspend operator fun invoke() {
        val list = withContext(Dispatchers.IO, CopyDateSelectorsCoroutine(activity.viewModel))
        activity.weekAdapter.value.submitList(list)
        activity.binding.contentView.visibility = View.VISIBLE
        activity.binding.extraContentView.visibility = View.VISIBLE
        activity.binding.loadingView.visibility = View.GONE
        activity.binding.extraLoadingView.visibility = View.GONE
        // Cancels the whole scope, including the coroutine running this, so the scope cannot be
        // reused.
        scope.cancel()
    }
}

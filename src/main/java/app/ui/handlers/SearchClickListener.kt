/*
 * Click handler whose behaviour is fixed at construction: action 0 finishes SearchActivity, and
 * any other value opens the filter dialog.
 */
package app.ui.handlers

import android.os.Bundle
import android.view.View
import com.garnetix.app.android.highlighttodo.activity.SearchActivity

class SearchClickListener(
    private val activity: SearchActivity,
    private val action: Int
): View.OnClickListener {

    override fun onClick(p0: View?) {
        when(action){
            ACTION_UP ->{
                activity.finish()
            }
            else -> {
                activity.showFilterDialog(Bundle().apply {
                    // searchFilter must already hold a value; a null here throws on click.
                    putParcelable("FILTER", activity.viewModel.searchFilter.value!!)
                })
            }
        }
    }

    companion object {
        private const val ACTION_UP = 0
    }
}

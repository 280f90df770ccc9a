/*
 * Sets the widget settings' sort-order label and its arrow icon from a sort type code. Codes 1 and
 * 2 show modified time and codes 3 and 4 show completed time, with the odd code taking the
 * ascending arrow and the even one the descending arrow. Code 5 shows customized order, and any
 * other code leaves the label as it was.
 */
package app.ui.handlers

import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.activity.WidgetSettingActivity

class SortOrderIconUpdater(private val activity: WidgetSettingActivity) :
    (Int) -> Unit {

    override fun invoke(sortType: Int) {
        when (sortType) {
            1 -> {
                with(activity.binding.tvTaskOrderName) {
                    setText(activity.getString(R.string.modified_time))
                    // The arguments are the left, top, right and bottom drawables, where 0 means
                    // none, so only the right slot carries the arrow.
                    setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_asc_18dp,
                        0
                    )
                }
            }
            2 -> {
                with(activity.binding.tvTaskOrderName) {
                    setText(activity.getString(R.string.modified_time))
                    setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_desc_18dp,
                        0
                    )
                }
            }
            3 -> {
                with(activity.binding.tvTaskOrderName) {
                    setText(activity.getString(R.string.completed_time))
                    setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_asc_18dp,
                        0
                    )
                }
            }
            4 -> {
                with(activity.binding.tvTaskOrderName) {
                    setText(activity.getString(R.string.completed_time))
                    setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_arrow_desc_18dp,
                        0
                    )
                }
            }
            5 -> {
                with(activity.binding.tvTaskOrderName) {
                    // Customized order puts img_empty in the left slot and clears the right one,
                    // which removes any arrow set by an earlier code.
                    setText(activity.getString(R.string.customized_order))
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.img_empty,
                        0,
                        0,
                        0
                    )
                }
            }
        }
    }
}

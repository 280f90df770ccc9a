/*
 * Groups one row's container layout, icon, title view and position.
 */
package paging

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

class ItemViewHolder(
    val container: LinearLayout,
    val icon: View,
    val titleView: TextView,
    val position: Int
)

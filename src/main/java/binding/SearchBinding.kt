package binding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** Views of activity_search (built by SearchActivity with named arguments). */
class SearchBinding(
    val root: LinearLayout, val clyFilter: ConstraintLayout, val clyKeyword: ConstraintLayout,
    val clySearch: ConstraintLayout, val etSearch: EditText, val flyResult: FrameLayout, val ivBack: ImageView,
    val ivSearch: ImageView, val ivSearchCancel: ImageView, val llyHaveNoResult: LinearLayout,
    val llyHaveResult: LinearLayout, val rvSearchResult: RecyclerView, val tvKeyword: TextView,
    val tvPeriod: TextView, val tvSort: TextView, val tvStatus: TextView
)

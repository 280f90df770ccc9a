package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** Views of dialog_highlighter_download: the colour, its download/owned icon, message and buttons. */
class DialogHighlighterDownloadBinding(
    val root: LinearLayout,
    val ivColor: ImageView,
    val ivDownloadTop: ImageView,
    val tvCancelBtn: TextView,
    val tvColor: TextView,
    val tvMsg: TextView,
    val tvOkBtn: TextView
)

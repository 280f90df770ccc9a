/*
 * Shows a full-screen dialog for one highlighter color, presented either as already owned or as
 * downloadable, and reports the OK choice to the host. The host context must implement
 * HighlighterDownloadListener, because onAttach casts it. The arguments must carry
 * HIGHLIGHTER_COLOR and may carry HAS_REWARD_COLOR. onCreateView fills the lazily built views from
 * those arguments and wires OK to pass the whole argument bundle to the listener. onResume then
 * stretches the window to the display, and show commits with state loss allowed.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garnetix.app.android.highlighttodo.R
import databinding.DialogHighlighterDownloadBinding
import text.removeHash
import kotlin.math.roundToInt

class HighlighterDownloadDialog : DialogFragment() {

    private lateinit var listener: HighlighterDownloadListener

    /**
     * Inflates on first access. If any expected child is absent, it throws with that view's
     * resource name. lly_msg_divider is only checked for presence and is not kept in the binding.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_highlighter_download, null, false)
        val ivColor = view.findViewById<ImageView>(R.id.iv_color)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_color))
        val ivDownloadTop = view.findViewById<ImageView>(R.id.iv_download)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_download))
        view.findViewById<LinearLayout>(R.id.lly_msg_divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lly_msg_divider))
        val tvCancelBtn = view.findViewById<TextView>(R.id.tv_cancel_btn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cancel_btn))
        val tvColor = view.findViewById<TextView>(R.id.tv_color)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_color))
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_msg))
        val tvOkBtn = view.findViewById<TextView>(R.id.tv_ok_btn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_ok_btn))
        DialogHighlighterDownloadBinding(
            root = view as LinearLayout,
            ivColor = ivColor,
            ivDownloadTop = ivDownloadTop,
            tvCancelBtn = tvCancelBtn,
            tvColor = tvColor,
            tvMsg = tvMsg,
            tvOkBtn = tvOkBtn
        )
    }
    /**
     * The !! throws if the argument is missing. The value is parsed directly as a color below and
     * is also re-prefixed with two alpha digits, so it must be a six-digit #RRGGBB string for both
     * parses to succeed.
     */
    private val color: String by lazy {
        requireArguments().getString("HIGHLIGHTER_COLOR")!!
    }
    /**
     * A missing key reads as false, which selects the download variant.
     */
    private val hasRewardColor: Boolean by lazy {
        requireArguments().getBoolean("HAS_REWARD_COLOR")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the listener interface.
        listener = context as HighlighterDownloadListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The padding spaces fall inside the span, so the tint shows as a band wider than the
        // color text.
        val textString = "   $color  "
        val spannable = SpannableString(textString)
        val colorString = removeHash(color)
        // 0.60 * 255 = 153, which formats as "99". The parsed string becomes # + 99 + the
        // hash-stripped color, a 60% opaque tint of the same hue.
        val alpha = String.format("%02X", (0.60 * 255).roundToInt())
        val bgColor = Color.parseColor("#$alpha$colorString")
        val backgroundSpan = BackgroundColorSpan(bgColor)
        // EXCLUSIVE_EXCLUSIVE over the full length covers every character, padding included.
        spannable.setSpan(backgroundSpan, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.ivColor.setBackgroundColor(Color.parseColor(color))
        binding.tvColor.text = spannable
        // An owned color shows a check icon and hides cancel, so OK is the only way out.
        if (hasRewardColor) {
            binding.tvMsg.text = getString(R.string.owned_highlighter_msg)
            binding.ivDownloadTop.setImageResource(R.drawable.ic_check)
            binding.tvCancelBtn.visibility = View.GONE
        } else {
            binding.tvMsg.text = getString(R.string.highlighter_download_msg)
            binding.ivDownloadTop.setImageResource(R.drawable.ic_download)
            binding.tvCancelBtn.visibility = View.VISIBLE
        }

        // OK hands the arguments (HIGHLIGHTER_COLOR) to the host; cancel only closes.
        binding.tvOkBtn.setOnClickListener {
            listener.onHighlighterResult(requireArguments())
            dismiss()
        }
        binding.tvCancelBtn.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The !! calls throw if the dialog, its window or the context is gone when the dialog
        // resumes.
        dialog?.window!!.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg))
        )
        val displayMetrics = context?.resources?.displayMetrics
        val params = dialog?.window!!.attributes
        // Sets the width and height to the display's full pixel size, so the layout, not the
        // window, decides where the content sits.
        params.width = displayMetrics!!.widthPixels
        params.height = displayMetrics.heightPixels
        dialog?.window!!.attributes = params
    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the host saved its state. Any
     * IllegalStateException from the transaction is only logged, using the tag as log tag.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.i(tag, e.message.toString())
        }
    }

    interface HighlighterDownloadListener {
        fun onHighlighterResult(bundle: Bundle)
    }

}

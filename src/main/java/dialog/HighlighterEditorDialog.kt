/*
 * A dialog that lets the user rename or delete one highlighter passed in its arguments under
 * "HIGHLIGHTER". The host context must implement HighlighterEditorListener, since onAttach casts
 * it. The view shows the highlighter icon tinted with its color and pre-fills and focuses the name
 * field with the keyboard shown. Delete reports to the listener before dismissing, while Done goes
 * through a shared ActionClickListener.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.DialogFragment
import app.binding.HighlighterEditorBinding
import app.ui.handlers.ActionClickListener
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterEditorDialog : DialogFragment()
{
    interface HighlighterEditorListener
    {
        fun onHighlighterUpdate(highlighter: FreeHighlighter, name: String)
        fun onHighlighterDelete(highlighter: FreeHighlighter)
    }

    var listener: HighlighterEditorListener? = null
    val binding by lazy {HighlighterEditorBinding.inflate(layoutInflater, null, false)}
    /**
     * Read lazily, so arguments must be set before first use; a missing entry throws at the !!
     * instead of giving null.
     */
    val highlighter by lazy {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33, so older releases use the
        // untyped call.
        val parcelable: Parcelable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("HIGHLIGHTER", FreeHighlighter::class.java)!!
        } else {
            bundle.getParcelable<Parcelable>("HIGHLIGHTER")!!
        }
        parcelable as FreeHighlighter
    }
    override fun getTheme() = R.style.BottomDialogTheme

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Throws ClassCastException when the host does not implement the listener interface.
        listener = context as HighlighterEditorListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding.ivHighlighter.setImageResource(R.drawable.ic_highlighter)
        // parseColor throws on an unparsable string; SRC_ATOP keeps the icon's shape and paints it
        // in that color.
        binding.ivHighlighter.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(highlighter.color), BlendModeCompat.SRC_ATOP)
        )
        binding.etHighlighterName.setText(highlighter.name)
        // Puts the cursor after the last character, e.g. at index 6 for a six-letter name.
        binding.etHighlighterName.setSelection(highlighter.name.length)
        binding.etHighlighterName.requestFocus()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        binding.tvDone.setOnClickListener(ActionClickListener(this, 12))
        binding.ivDelete.setOnClickListener {
            listener?.onHighlighterDelete(highlighter)
            dismiss()
        }
        // A tap that reaches the root view closes the dialog without calling the listener.
        binding.root.setOnClickListener { dismiss() }
        return binding.root
    }
}

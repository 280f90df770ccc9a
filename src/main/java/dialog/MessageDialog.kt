/*
 * Shows one message taken from the MESSAGE argument with a single OK button, and stretches the
 * window to the full display on resume. The host context must implement MessageDialogListener,
 * because onAttach casts it. The OK click is handed to an ActionClickListener built from this
 * dialog and the value 11. show adds the fragment with state loss allowed and logs, rather than
 * throws, an IllegalStateException.
 */
package dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garnetix.app.android.highlighttodo.R
import app.binding.TwoTextBinding
import app.ui.handlers.ActionClickListener

class MessageDialog : DialogFragment() {

    lateinit var listener: MessageDialogListener

    /**
     * Inflates dialog_dismiss on first access. TwoTextBinding receives the message view as
     * labelView and the OK view as textView. The divider is only checked for presence.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_dismiss, null, false)
        view.findViewById<LinearLayout>(R.id.lly_msg_divider)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.lly_msg_divider))
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_msg))
        val tvOkBtn = view.findViewById<TextView>(R.id.tv_ok_btn)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_ok_btn))
        TwoTextBinding(view as LinearLayout, tvMsg, tvOkBtn)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the listener interface.
        listener = context as MessageDialogListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing MESSAGE argument shows empty text rather than failing.
        binding.labelView.text = requireArguments().getString("MESSAGE", "")
        binding.textView.setOnClickListener(ActionClickListener(this, 11))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.window!!.setBackgroundDrawable(
            ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg))
        )
        val displayMetrics = context?.resources?.displayMetrics
        // Sizes the window to the display in pixels. The !! calls throw if the window or context
        // is already gone.
        val params = dialog?.window!!.attributes
        params.width = displayMetrics!!.widthPixels
        params.height = displayMetrics.heightPixels
        dialog?.window!!.attributes = params
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.i(tag, e.message.toString())
        }
    }

    /**
     * This is the contract the host context must implement for onAttach's cast to succeed.
     */
    interface MessageDialogListener {
        fun onMessageResult(bundle: Bundle)
    }

}

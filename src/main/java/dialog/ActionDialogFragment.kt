/*
 * A confirmation dialog whose title, message and button labels come from its arguments Bundle. The
 * host context must implement ActionListener; it receives the whole Bundle when OK is tapped. The
 * cancel button is handed to ActionClickListener with code 10. The view tree is inflated lazily on
 * first use of binding, which happens in onCreateView. In onResume the window is stretched to the
 * full display size.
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
import binding.ActionDialogBinding
import com.garnetix.app.android.highlighttodo.R
import app.ui.handlers.ActionClickListener
import androidx.viewbinding.ViewBindings

/**
 * 알림 Dialog 생성
 */
class ActionDialogFragment : DialogFragment()
{
    /**
     * Set in onAttach by casting the host context. If the host does not implement ActionListener,
     * the cast throws ClassCastException.
     */
    lateinit var listener: ActionListener

    /**
     * Runs on first access and needs an attached context, because it inflates through
     * LayoutInflater.from(context). The layout is inflated with no parent.
     */
    val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_action, null, false)

        // 필수 View 가 없으면 해당 ID 로 예외 발생
        var missingId = R.id.lly_msg_divider
        // Required views are checked one at a time, and missingId is set just before each lookup.
        // The exception below therefore names the first view that is missing. lly_msg_divider is
        // only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById<View>(view, R.id.lly_msg_divider) as LinearLayout? != null)
        {
            missingId = R.id.tv_cancel_btn
            val tvCancelBtn = ViewBindings.findChildViewById<View>(view, R.id.tv_cancel_btn) as TextView?
            if (tvCancelBtn != null)
            {
                missingId = R.id.tv_msg
                val tvMsg = ViewBindings.findChildViewById<View>(view, R.id.tv_msg) as TextView?
                if (tvMsg != null)
                {
                    missingId = R.id.tv_ok_btn
                    val tvOkBtn = ViewBindings.findChildViewById<View>(view, R.id.tv_ok_btn) as TextView?
                    if (tvOkBtn != null)
                    {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                        if (tvTitle != null)
                        {
                            // The root is cast to LinearLayout, so the layout's root element must
                            // be a LinearLayout or the cast throws.
                            return@lazy ActionDialogBinding(
                                view as LinearLayout,
                                tvCancelBtn,
                                tvMsg,
                                tvOkBtn,
                                tvTitle
                            )
                        }
                    }
                }
            }
        }

        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        /************************************************/

        listener = context as ActionListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        /************************************************/

        // 제목 표시/숨김
        val title = requireArguments().getString("TITLE", "")
        // isBlank also hides titles that are only whitespace: "  " hides the title view, while
        // "Note" shows it.
        if (title.isBlank())
        {
            binding.titleText.visibility = View.GONE
        }
        else
        {
            binding.titleText.text = title
            binding.titleText.visibility = View.VISIBLE
        }

        // Touching binding here, and above, is what first inflates the layout.
        applySingleAction()

        /************************************************/

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()

        /************************************************/

        // 배경 투명(Dialog 크기 적용을 위한 필수)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg)))

        // The window attributes are overwritten with the display's pixel size, so the dialog
        // covers the whole screen. The transparent background lets the layout draw its own visible
        // box.
        val displayMetrics = context?.resources?.displayMetrics
        val params = dialog!!.window!!.attributes

        params.width = displayMetrics!!.widthPixels
        params.height = displayMetrics.heightPixels

        dialog!!.window!!.attributes = params
    }

    /************************************************/

    /**
     * 메시지와 버튼 설정
     */
    private fun applySingleAction()
    {
        // Missing keys fall back to defaults: no MESSAGE gives an empty text, and a missing
        // POSITIVE_BUTTON or NEGATIVE_BUTTON gives the R.string.ok or R.string.cancel label.
        binding.messageText.text = requireArguments().getString("MESSAGE", "")

        val positiveText = requireArguments().getString("POSITIVE_BUTTON")
        binding.okButton.text = positiveText ?: getString(R.string.ok)

        val negativeText = requireArguments().getString("NEGATIVE_BUTTON")
        binding.cancelButton.text = negativeText ?: getString(R.string.cancel)

        // The full arguments Bundle is passed, so the host can read any extra keys it put there to
        // identify the request. The dialog is dismissed after the callback.
        binding.okButton.setOnClickListener {
            listener.onPosClicked(requireArguments())
            dismiss()
        }
        // onNegClicked is not called from this file; the cancel tap is delegated to
        // ActionClickListener with code 10.
        binding.cancelButton.setOnClickListener(ActionClickListener(this, 10))
    }

    /**
     * 화면 표시
     *
     * @param manager           FragmentManager
     * @param tag               태그 이름
     */
    override fun show(manager: FragmentManager, tag: String?)
    {
        // The add is committed with commitAllowingStateLoss, so showing after the host has saved
        // its state does not fail. An IllegalStateException from the transaction is only logged,
        // using tag as the log tag.
        try
        {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
        catch (e: IllegalStateException)
        {
            Log.i(tag, e.message.toString())
        }
    }

    /************************************************/

    interface ActionListener
    {
        // Receives the dialog's arguments Bundle.
        fun onPosClicked(bundle: Bundle)
        fun onNegClicked(bundle: Bundle?)
    }
}

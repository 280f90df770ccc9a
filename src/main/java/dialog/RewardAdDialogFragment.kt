/*
 * A reward-ad notice dialog that shows the "MESSAGE" argument and has two tappable labels. One tap
 * is delegated to ActionClickListener with code 15; the other dismisses the dialog. The layout is
 * bound lazily on first use in onCreateView. onResume makes the window transparent and stretches
 * it to the full display size. The host context must implement RewardAdListener.
 */
package dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.TextTripleBinding
import com.garnetix.app.android.highlighttodo.R
import app.ui.handlers.ActionClickListener
import androidx.viewbinding.ViewBindings

/**
 * 보상형 광고 안내 Dialog 생성
 */
class RewardAdDialogFragment : DialogFragment()
{
    /**
     * Filled in onAttach by casting the host context; the cast throws ClassCastException if the
     * host does not implement RewardAdListener.
     */
    lateinit var listener: RewardAdListener

    /**
     * Unlike the other dialogs, the binding is private and is first accessed from applyEmailLogin.
     */
    private val binding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_reward_ad, null, false)

        // 필수 View 가 없으면 해당 ID 로 예외 발생
        var missingId = R.id.lly_bottom_space
        // Six views are required and checked in order, with missingId set before each lookup so
        // the exception names the first missing one. The three spacer and divider layouts are only
        // checked for presence; the binding gets the ConstraintLayout root and the three
        // TextViews.
        if (ViewBindings.findChildViewById<View>(view, R.id.lly_bottom_space) as LinearLayout? != null)
        {
            missingId = R.id.lly_msg_divider
            if (ViewBindings.findChildViewById<View>(view, R.id.lly_msg_divider) as LinearLayout? != null)
            {
                missingId = R.id.lly_top_space
                if (ViewBindings.findChildViewById<View>(view, R.id.lly_top_space) as LinearLayout? != null)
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
                                // The root must be a ConstraintLayout, or the cast throws.
                                return@lazy TextTripleBinding(
                                    view as ConstraintLayout,
                                    tvCancelBtn,
                                    tvMsg,
                                    tvOkBtn
                                )
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        /************************************************/

        listener = context as RewardAdListener
    }

    /**
     * applyEmailLogin runs first, so the lazy binding is created and wired before its root is
     * returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        applyEmailLogin()

        return binding.root
    }

    override fun onResume()
    {
        super.onResume()

        /************************************************/

        // 배경 투명(Dialog 크기 적용을 위한 필수)
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg)))

        // Window size is forced to the display's pixel width and height, so the dialog fills the
        // screen.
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
    private fun applyEmailLogin()
    {
        // An absent "MESSAGE" argument leaves the text empty.
        binding.subtitleView.text = requireArguments().getString("MESSAGE", "")

        // Code 15 selects the behaviour inside ActionClickListener for this tap; the other label
        // only dismisses the dialog.
        binding.textView.setOnClickListener(ActionClickListener(this, 15))
        binding.triLabel.setOnClickListener { dismiss() }
    }

    /************************************************/

    interface RewardAdListener
    {
        // Receives the dialog's arguments Bundle.
        fun onRewardAccepted(args: Bundle)
    }
}

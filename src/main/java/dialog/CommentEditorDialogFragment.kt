/*
 * A bottom-sheet-style dialog for editing a single comment. It is seeded from the "COMMENT"
 * argument and returns the edited text to a host that implements CommentListener.
 * CommentLengthWatcher reads this dialog's public binding to refresh a character counter as the
 * user types. Tapping the done icon sends the text and closes the dialog. Tapping the root area,
 * or any configuration change, closes it without sending anything.
 */
package dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.binding.SearchFormBinding
import com.garnetix.app.android.highlighttodo.R
import androidx.viewbinding.ViewBindings

/**
 * todo 코멘트 입력창 생성
 */
class CommentEditorDialogFragment : DialogFragment()
{
    /**
     * Assigned in onAttach; a host context that is not a CommentListener makes the cast throw.
     */
    lateinit var listener: CommentListener

    /**
     * Inflated on first access through the fragment's layoutInflater. It is public so
     * CommentLengthWatcher can reach its views.
     */
    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_comment_editor, null, false)

        // 필수 View 가 없으면 해당 ID 로 예외 발생
        var missingId = R.id.et_comment
        // Each required view is checked in turn, with missingId updated first, so the exception
        // reports the first absent ID. lly_editor, sv_contents and tv_title are only checked for
        // presence; the binding gets the root, the EditText, the done icon and tv_length.
        val eetComment = ViewBindings.findChildViewById<View>(view, R.id.et_comment) as EditText?
        if (eetComment != null)
        {
            missingId = R.id.iv_done
            val ivDone = ViewBindings.findChildViewById<View>(view, R.id.iv_done) as ImageView?
            if (ivDone != null)
            {
                missingId = R.id.lly_editor
                if (ViewBindings.findChildViewById<View>(view, R.id.lly_editor) as LinearLayout? != null)
                {
                    missingId = R.id.sv_contents
                    if (ViewBindings.findChildViewById<View>(view, R.id.sv_contents) as ScrollView? != null)
                    {
                        missingId = R.id.tv_length
                        val tvLength = ViewBindings.findChildViewById<View>(view, R.id.tv_length) as TextView?
                        if (tvLength != null)
                        {
                            missingId = R.id.tv_title
                            if (ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView? != null)
                            {
                                // The root must be a ConstraintLayout, or the cast throws.
                                return@lazy SearchFormBinding(
                                    view as ConstraintLayout,
                                    eetComment,
                                    ivDone,
                                    tvLength
                                )
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Defaults to "" when no "COMMENT" argument was given. It is read lazily, so
     * requireArguments() runs only after the fragment has arguments.
     */
    private val initialComment by lazy { requireArguments().getString("COMMENT", "") }

    /**
     * Every instance uses BottomDialogTheme, whatever theme the caller gives.
     */
    override fun getTheme(): Int
    {
        /************************************************/

        return R.style.BottomDialogTheme
    }

    override fun onAttach(context: Context)
    {
        super.onAttach(context)

        /************************************************/

        listener = context as CommentListener
    }

    /**
     * Any configuration change, such as a rotation, simply closes the editor, and unsent text is
     * discarded.
     */
    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)

        /************************************************/

        dismiss()
    }

    /**
     * The watcher is attached before setText, so seeding the text already fires afterTextChanged
     * and the counter starts correct. For example, "abc" shows "3 / 30".
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        /************************************************/

        binding.inputField.addTextChangedListener(CommentLengthWatcher(this))

        binding.inputField.setText(initialComment)

        // Places the cursor after the seeded text. Together with requestFocus and
        // SOFT_INPUT_STATE_VISIBLE, this opens the keyboard ready to append.
        binding.inputField.setSelection(initialComment.length)
        binding.inputField.requestFocus()

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        /************************************************/

        binding.iconView.setOnClickListener {
            // Sends the current text even if it is empty or unchanged.
            listener.onCommentChanged(binding.inputField.text.toString())
            dismiss()
        }

        // Tapping the root view dismisses the dialog without calling the listener.
        binding.root.setOnClickListener { dismiss() }

        /************************************************/

        return binding.root
    }

    /************************************************/

    interface CommentListener
    {
        // Called only from the done icon's click handler with the EditText's current contents.
        fun onCommentChanged(comment: String?)
    }
}

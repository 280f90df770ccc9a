/*
 * Dialog in the bottom dialog theme for editing the name of the sub inside a SubEvent argument.
 * The binding is assembled by hand from the inflated layout, and the host context must implement
 * Callback. Tapping the done icon sends a copy of the event with the edited name and a reset id,
 * then dismisses; tapping the root only dismisses.
 */
package dialog

import android.content.Context
import android.os.Build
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
import app.binding.InputRowBinding
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.SubEvent
import androidx.viewbinding.ViewBindings

class SubEditorDialog: DialogFragment() {

    companion object {

        /**
         * Replaces the sub's original id in the copy that is submitted.
         */
        const val DEFAULT_ID = 0L
    }

    interface Callback {

        fun onSubmit(subEvent: SubEvent)
    }

    /**
     * Assigned in onAttach; the safe call below does nothing while it is null.
     */
    var listener: Callback? = null

    /**
     * missingId is set before each lookup, so the exception names the first view that was not
     * found; lly_editor, sv_contents and tv_title are only checked for presence and are not kept
     * in the binding.
     */
    val binding by lazy {

        val view = layoutInflater.inflate(R.layout.dialog_sub_editor, null, false)

        // Every required view has to be present, otherwise the id of the missing one is reported
        var missingId = R.id.et_sub
        val inputField = ViewBindings.findChildViewById<View>(view, R.id.et_sub) as EditText?

        if (inputField != null) {

            missingId = R.id.iv_done
            val imageView = ViewBindings.findChildViewById<View>(view, R.id.iv_done) as ImageView?

            if (imageView != null) {

                missingId = R.id.lly_editor

                if ((ViewBindings.findChildViewById<View>(view, R.id.lly_editor) as LinearLayout?) != null) {

                    missingId = R.id.sv_contents

                    if ((ViewBindings.findChildViewById<View>(view, R.id.sv_contents) as ScrollView?) != null) {

                        missingId = R.id.tv_title

                        if ((ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?) != null) {

                            return@lazy InputRowBinding(view as ConstraintLayout, inputField, imageView)
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Requires the SUB_EVENT argument. The typed overload is used from API 33 and the deprecated
     * untyped one below that, and a missing value throws on the !! operator.
     */
    val subEvent by lazy {

        requireArguments().run {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("SUB_EVENT", SubEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable("SUB_EVENT") as SubEvent?
            }
        }!!
    }

    override fun getTheme(): Int {

        return R.style.BottomDialogTheme
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        // Throws ClassCastException if the host does not implement Callback.
        listener = context as Callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding.inputField.setText(subEvent.sub.name)
        // Places the cursor after the existing name; the soft input mode below then asks for the
        // keyboard to be shown.
        binding.inputField.setSelection(subEvent.sub.name.length)
        binding.inputField.requestFocus()

        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        binding.iconView.setOnClickListener {

            listener?.onSubmit(
                subEvent.copy(
                    sub = subEvent.sub.copy(
                        id = DEFAULT_ID,
                        name = binding.inputField.text!!.toString()
                    )
                )
            )

            super.dismiss()
        }

        binding.root.setOnClickListener {

            // Closes without submitting anything.
            dismiss()
        }

        return binding.root
    }
}

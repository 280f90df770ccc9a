/*
 * Shows a full-screen overlay with a frame animation and an optional line of text taken from the
 * "MESSAGE" argument. One lazily inflated binding serves as the root view, and the animation
 * drawable is read from its image view. The animation starts in onCreateView and is stopped in
 * onDestroy. onResume clears the window background to a transparent color and stretches the window
 * to the display, and show adds the fragment with a commit that tolerates state loss.
 */
package dialog

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.DialogLoadingBinding
import com.garnetix.app.android.highlighttodo.R

class LoadingDialog : DialogFragment() {

    /**
     * The cast throws ClassCastException if ivLoading's drawable is not an AnimationDrawable, and
     * the first access also forces the binding to inflate.
     */
    private val loadingAnimation: AnimationDrawable by lazy {
        binding.ivLoading.drawable as AnimationDrawable
    }

    private val binding: DialogLoadingBinding by lazy {

        // Uses the fragment's context, so it must first be touched while attached; it is inflated
        // with no parent, so the window size comes only from onResume.
        val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context), null, false)
        return@lazy binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A missing argument falls back to the empty string; that, or a message of only spaces,
        // hides the text view entirely.
        val dialogMessage = arguments?.getString("MESSAGE") ?: NO_MESSAGE
        if (!dialogMessage.isBlank()) {
            binding.tvMsg.text = dialogMessage
            binding.tvMsg.visibility = View.VISIBLE
        } else {
            binding.tvMsg.visibility = View.GONE
        }

        loadingAnimation.start()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // The isRunning check means stop is only called on a running animation.
        if (loadingAnimation.isRunning) loadingAnimation.stop()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the transparent background and full-display size are reapplied
        // after the dialog returns to the foreground; window!! throws if the dialog has no window.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(requireActivity(), R.color.colorTransparentBg)))

        val dm: DisplayMetrics? = context?.resources?.displayMetrics
        val window = dialog?.window!!
        var params = window.attributes
        params.width = dm!!.widthPixels
        params.height = dm.heightPixels
        dialog?.window!!.attributes = params
    }

    /**
     * [Fragment]를 화면에 표시합니다.
     *
     * @param manager [FragmentManager]
     * @param tag     태그
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            // Allowing state loss lets the add go through after the host saved its state, at the
            // cost that the dialog may be dropped on restore; an IllegalStateException is logged
            // under the given tag.
            transaction.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.i(tag, e.message.toString())
        }
    }

    companion object {
        private const val NO_MESSAGE: String = ""
    }
}

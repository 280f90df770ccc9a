/*
 * Shows a grid of FreeHighlighter items and reports the user's choice, or a cancel, to the hosting
 * context. On attach the host is cast to OnHighlighterListener. onCreateView builds the binding
 * and wires click handlers for the empty areas, the settings icon and the label switch. It then
 * restores the label-shown flag from shared preferences and observes both that flag and the view
 * model's highlighter list. Grid taps go through HighlighterSelectedListener, which notifies the
 * host and dismisses; the two empty areas go through DialogClickListener.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HighlighterSelectorAdapter
import app.binding.HighlighterSelectorBinding
import app.ui.handlers.ActionClickListener
import app.main.SharedPreferencesHolder
import app.viewmodel.HighlighterSelectorViewModel
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.db.FreeHighlighter

class HighlighterSelectorDialog : DialogFragment() {

    interface OnHighlighterListener {
        fun onCancelled()
        fun onHighlighterSelected(highlighter: FreeHighlighter)
    }

    override fun getTheme(): Int = R.style.BottomDialogTheme
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement OnHighlighterListener.
        listener = context as OnHighlighterListener
    }

    /**
     * Assigned in onAttach; any click handler that reports to it relies on attach having run
     * first.
     */
    lateinit var listener: OnHighlighterListener
    companion object {
        /**
         * Index given to DialogClickListener for emptyLayout; a click with this index dismisses,
         * and any other index reports a cancel.
         */
        const val DEFAULT_PALETTE = 0
    }

    /**
     * Built on first access from the fragment's own layoutInflater with no parent; the root view
     * must be a ConstraintLayout, or the cast below fails.
     */
    val binding: HighlighterSelectorBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_highlighter_selector,
            null,
            false
        )
        // each required view is checked; the id of the first missing one is reported
        var id = R.id.barrier_contents_top
        if (view.findViewById<Barrier>(id) != null) {
            id = R.id.cly_empty_palette
            val emptyPaletteLayout = view.findViewById<ConstraintLayout>(id)
            if (emptyPaletteLayout != null) {
                id = R.id.cly_palette
                if (view.findViewById<ConstraintLayout>(id) != null) {
                    val root = view as ConstraintLayout
                    id = R.id.iv_setting
                    val settingIcon = view.findViewById<ImageView>(id)
                    if (settingIcon != null) {
                        id = R.id.lly_background
                        if (view.findViewById<LinearLayout>(id) != null) {
                            id = R.id.lly_contents
                            if (view.findViewById<LinearLayout>(id) != null) {
                                id = R.id.lly_empty
                                val emptyLayout = view.findViewById<LinearLayout>(id)
                                if (emptyLayout != null) {
                                    id = R.id.rv_highlighter
                                    val recyclerView = view.findViewById<RecyclerView>(id)
                                    if (recyclerView != null) {
                                        id = R.id.tv_label_switch
                                        val labelSwitch = view.findViewById<TextView>(id)
                                        if (labelSwitch != null) {
                                            return@lazy HighlighterSelectorBinding(
                                                root,
                                                emptyPaletteLayout,
                                                root,
                                                settingIcon,
                                                emptyLayout,
                                                recyclerView,
                                                labelSwitch
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Created through HighlighterViewModelFactory with the application; ViewModelProvider hands
     * back the same instance on later lookups for this fragment.
     */
    val viewModel: HighlighterSelectorViewModel by lazy {
        val application = requireActivity().application
        val factory = HighlighterSelectorViewModel.HighlighterViewModelFactory(application)
        ViewModelProvider(this,factory).get(HighlighterSelectorViewModel::class.java)
    }

    /**
     * First access sets a four-column GridLayoutManager, turns off item animations and attaches
     * this adapter, so the grid is configured once.
     */
    val adapter: HighlighterSelectorAdapter by lazy {
        HighlighterSelectorAdapter(requireActivity(),HighlighterSelectedListener(this))
            .apply {
                binding.recyclerView.layoutManager =
                    GridLayoutManager(requireContext(),4)
                binding.recyclerView.itemAnimator = null
                binding.recyclerView.adapter = this
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(binding) {
            emptyLayout.setOnClickListener(
                DialogClickListener(
                    this@HighlighterSelectorDialog,
                    DEFAULT_PALETTE
                )
            )
            // The settings icon reports a cancel but does not dismiss the dialog here.
            settingIcon.setOnClickListener {
                listener.onCancelled()
            }
            // Label switch clicks are handed to ActionClickListener with this dialog and code 13.
            labelSwitch.setOnClickListener(
                ActionClickListener(
                    this@HighlighterSelectorDialog,
                    13
                )
            )
            // Index 1 is not DEFAULT_PALETTE, so a tap on this area reports onCancelled instead of
            // dismissing.
            emptyPaletteLayout.setOnClickListener(
                DialogClickListener(
                    this@HighlighterSelectorDialog,
                    1
                )
            )
        }
        // restore whether the highlighter labels are shown; false when unavailable
        viewModel.selectedState.value =
            try {
                SharedPreferencesHolder.sharedPreferences.getBoolean("IS_HIGHLIGHTER_LABEL_SHOWED",false)
            } catch (e: Exception) {
                // Any failure while reading the preference, including an uninitialised holder,
                // falls back to labels hidden.
                false
            }
        // Observed after the value is set; LiveData still delivers its latest value when the
        // fragment becomes active, so the tint updater receives the restored flag.
        viewModel.selectedState.observe(
            this,
            HighlighterObserver<Boolean>(HighlighterTintUpdater(this))
        )
        // Each new highlighter list is passed to HighlighterListUpdater together with this dialog.
        viewModel.highlighters.observe(
            this,
            HighlighterObserver<List<FreeHighlighter>>(HighlighterListUpdater(this))
        )
        return binding.root
    }
    
}

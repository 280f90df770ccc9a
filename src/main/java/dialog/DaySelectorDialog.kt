/*
 * Shows a dialog listing the seven weekdays and reports the tapped one to the hosting context. On
 * attach the host is cast to OnDaySelectedListener. onCreateView builds the view lazily, starts
 * observing the view model's day list and then fills it. The observer then pushes the list into
 * the adapter through DaysListCallback. A tapped row goes through DaySelectedListener, which
 * notifies the host and dismisses the dialog.
 */
package dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DaySelectorAdapter
import app.binding.LinearListBinding
import app.main.DividerDecoration
import app.viewmodel.DaySelectorViewModel
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.DaySelector
import java.time.DayOfWeek

class DaySelectorDialog : DialogFragment(){
    interface OnDaySelectedListener {
        fun onDaySelected(day: DaySelector)
    }

    companion object {
        /**
         * Equals the 0 that Bundle.getInt returns when START_DAY is missing; no weekday id is 0,
         * so then no row is marked.
         */
        const val DEFAULT_START_DAY = 0
    }
    /**
     * Assigned in onAttach from the hosting context; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnDaySelectedListener

    override fun getTheme(): Int = R.style.BottomDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement OnDaySelectedListener.
        listener = context as OnDaySelectedListener
    }

    /**
     * Built on first access from the fragment's own layoutInflater with no parent, not from the
     * inflater passed to onCreateView.
     */
    val binding: LinearListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dialog_start_day_selector, null, false)
        // each required view is checked; the id of the first missing one is reported
        var id = R.id.cly_contents
        if (view.findViewById<ConstraintLayout>(id) != null) {
            val root = view as ConstraintLayout
            id = R.id.lly_background
            if (view.findViewById<LinearLayout>(id) != null) {
                id = R.id.lly_contents
                if (view.findViewById<LinearLayout>(id) != null) {
                    id = R.id.lly_empty
                    val emptyLayout = view.findViewById<LinearLayout>(id)
                    if (emptyLayout != null) {
                        id = R.id.rv_day
                        val recyclerView = view.findViewById<RecyclerView>(id)
                        if (recyclerView != null) {
                            return@lazy LinearListBinding(root, emptyLayout, recyclerView)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    private val viewModel: DaySelectorViewModel by lazy {
        val application = requireActivity().application
        val factory = DaySelectorViewModel.DaySelectorViewModelFactory(application)
        ViewModelProvider(this,factory).get(DaySelectorViewModel::class.java)
    }
    /**
     * Its first access also attaches a vertical LinearLayoutManager, the divider and this adapter
     * to the list, so the list is configured only once, when the first list is submitted.
     */
    val adapter: DaySelectorAdapter by lazy {
        DaySelectorAdapter(requireActivity(),DaySelectedListener(this))
            .apply {
                binding.recyclerView.layoutManager =
                    LinearLayoutManager(requireActivity()).also {
                        it.orientation = RecyclerView.VERTICAL
                    }
                binding.recyclerView.addItemDecoration(
                    DividerDecoration(
                        ContextCompat.getDrawable(requireActivity(),
                            R.drawable.divider_contents)!!
                    ))
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.adapter = this
            }
    }
    /**
     * Read once on first use; requireArguments throws IllegalStateException if the dialog was
     * created without arguments.
     */
    private val startDay: Int by lazy {
        requireArguments().getInt("START_DAY")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Tapping the cell dismisses the dialog without notifying the listener.
        binding.cell.setOnClickListener { dismiss() }
        // Registered before the value is set, so the first list reaches the adapter once the
        // fragment is active.
        viewModel.days.observe(this, DaySelectorObserver(DaysListCallback(this)))
        val selectedDay = startDay
        // one selector per day of the week, Monday to Sunday
        viewModel.days.value =
            arrayListOf<DaySelector>().apply {
                for( id in DayOfWeek.MONDAY.value..DayOfWeek.SUNDAY.value ) {
                    // With startDay 3, only the selector with id 3 (Wednesday) is created as
                    // selected.
                    add(DaySelector(id, id == selectedDay))
                }
            }
        return binding.root
    }
}

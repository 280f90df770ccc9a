/*
 * Dialog offering five task orders, with ids 1 to 5, and preselecting the one passed in the
 * TASK_ORDER argument. The list lives in a LazyLiveDataViewModel and is observed into a
 * TaskOrderAdapter, which configures the recycler view when it is first created. Tapping the
 * binding's cell reports the selected order to the host's Callback, or a default unselected order
 * if none is selected, then dismisses.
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
import app.adapter.TaskOrderAdapter
import app.binding.ContainerListBinding
import app.main.DividerDecoration
import app.viewmodel.LazyLiveDataViewModel
import com.garnetix.app.android.highlighttodo.R
import com.garnetix.app.android.highlighttodo.util.TaskOrderSelector
import androidx.viewbinding.ViewBindings

class TaskOrderSelectorDialog: DialogFragment() {

    companion object {

        /**
         * Id of the fallback selector that is reported when no order is selected, as happens at
         * start when TASK_ORDER is outside 1 to 5.
         */
        const val DEFAULT_VALUE = 0
    }

    interface Callback {

        fun onTaskOrderSelected(taskOrderSelector: TaskOrderSelector)
    }

    var listener: Callback? = null

    /**
     * missingId is set before each lookup, so the exception names the first absent view;
     * cly_contents, lly_background and lly_contents are checked but not kept in the binding.
     */
    private val binding by lazy {

        val view = layoutInflater.inflate(R.layout.dialog_task_order_selector, null, false)

        // Every required view has to be present, otherwise the id of the missing one is reported
        var missingId = R.id.cly_contents

        if ((ViewBindings.findChildViewById<View>(view, R.id.cly_contents) as ConstraintLayout?) != null) {

            val root = view as ConstraintLayout
            missingId = R.id.lly_background

            if ((ViewBindings.findChildViewById<View>(view, R.id.lly_background) as LinearLayout?) != null) {

                missingId = R.id.lly_contents

                if ((ViewBindings.findChildViewById<View>(view, R.id.lly_contents) as LinearLayout?) != null) {

                    missingId = R.id.lly_empty
                    val container = ViewBindings.findChildViewById<View>(view, R.id.lly_empty) as LinearLayout?

                    if (container != null) {

                        missingId = R.id.rv_task_order
                        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.rv_task_order) as RecyclerView?

                        if (recyclerView != null) {

                            return@lazy ContainerListBinding(root, container, recyclerView)
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    private val viewModel by lazy {

        // Passing this fragment as the owner scopes the view model to the dialog rather than to
        // its activity.
        ViewModelProvider(
            this,
            LazyLiveDataViewModel.Factory(requireActivity().application)

        )[LazyLiveDataViewModel::class.java]
    }

    /**
     * The first access also sets up the recycler view: a vertical linear layout, a divider
     * decoration and fixed size, and then it attaches this adapter.
     */
    private val adapter by lazy {
        TaskOrderAdapter(requireActivity(), TaskOrderSelectionListener(this)).apply {

            with(binding.recyclerView) {

                layoutManager = LinearLayoutManager(requireActivity()).apply {

                    orientation = RecyclerView.VERTICAL
                }

                addItemDecoration(DividerDecoration(

                    divider = ContextCompat.getDrawable(requireActivity(), R.drawable.divider_contents)!!
                ))

                setHasFixedSize(true)
                adapter = this@apply
            }
        }
    }

    private val taskOrder by lazy {
        // A missing TASK_ORDER key yields 0, so no order starts selected.
        requireArguments().getInt("TASK_ORDER")
    }

    override fun getTheme(): Int {

        return R.style.BottomDialogTheme
    }

    override fun onAttach(context: Context) {

        super.onAttach(context)

        listener = context as Callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding.cell.setOnClickListener {

            // The selection is read from the view model's current value, not from the adapter; if
            // no selector is marked, the fallback with DEFAULT_VALUE is sent.
            listener?.onTaskOrderSelected(
                (viewModel.lazyLiveData.value as List<TaskOrderSelector>).find(TaskOrderSelector::isSelected)
                    ?: TaskOrderSelector(id = DEFAULT_VALUE, isSelected = false)
            )

            super.dismiss()
        }

        // With the fragment as lifecycle owner, the list assigned below reaches the adapter only
        // once the fragment is at least started.
        viewModel.lazyLiveData.observe(this) {

            adapter.submitList(it as List<TaskOrderSelector>)
        }

        // For example, TASK_ORDER 3 gives five selectors with only id 3 marked. This value is set
        // on every onCreateView, which replaces any earlier selection.
        viewModel.lazyLiveData.value = arrayOf(

            TaskOrderSelector(id = 1, isSelected = taskOrder == 1),
            TaskOrderSelector(id = 2, isSelected = taskOrder == 2),
            TaskOrderSelector(id = 3, isSelected = taskOrder == 3),
            TaskOrderSelector(id = 4, isSelected = taskOrder == 4),
            TaskOrderSelector(id = 5, isSelected = taskOrder == 5)

        ).toList()

        return binding.root
    }
}

/*
 * Filter dialog that loads a SearchFilter from its FILTER argument into SearchFilterViewModel,
 * shows it through LiveData observers, and lets mode-coded click listeners in other classes edit
 * it. Results go to the host through FilterListener. Status and sort are kept as plain integer
 * codes, and those codes must match between these observers and the listener classes.
 */
package dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DialogSearchFilterBinding
import app.viewmodel.SearchActivityViewModel
import app.viewmodel.SearchFilterViewModel
import com.garnetix.app.android.highlighttodo.R
import java.text.DateFormat
import java.text.SimpleDateFormat

class SearchFilterDialog : DialogFragment() {
    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * FilterListener fails there with ClassCastException.
     */
    lateinit var listener: FilterListener

    /**
     * Inflated once without a parent and then cached, so the listeners and the observers all reach
     * the same views through this property.
     */
    val binding by lazy { DialogSearchFilterBinding.bind(layoutInflater.inflate(R.layout.dialog_search_filter, null, false)) }
    val viewModel by lazy { ViewModelProvider(this, SearchFilterViewModel.Factory(requireActivity().application)).get(SearchFilterViewModel::class.java) }

    override fun getTheme(): Int = R.style.BottomDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as FilterListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        with(binding) {
            // Each listener class serves several views, chosen by the second argument. Each
            // view-and-mode pair here must match a when branch in that class.
            tvStartDate.setOnClickListener(SearchOptionsClickListener(this@SearchFilterDialog, 0))
            tvEndDate.setOnClickListener(PeriodClickListener(this@SearchFilterDialog, 0))
            tvAll.setOnClickListener(FilterOptionClickListener(this@SearchFilterDialog, 0))
            tvCompleted.setOnClickListener(SearchOptionsClickListener(this@SearchFilterDialog, 1))
            tvIncompleted.setOnClickListener(PeriodClickListener(this@SearchFilterDialog, 1))
            tvDesc.setOnClickListener(FilterOptionClickListener(this@SearchFilterDialog, 1))
            tvAsc.setOnClickListener(SearchOptionsClickListener(this@SearchFilterDialog, 2))
            ivClose.setOnClickListener(PeriodClickListener(this@SearchFilterDialog, 2))
            ivApply.setOnClickListener(FilterOptionClickListener(this@SearchFilterDialog, 2))
        }
        with(viewModel) {
            // From API 33 the typed getParcelable overload is used. A missing FILTER argument
            // throws at requireArguments or at the null assertion.
            val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requireArguments().getParcelable("FILTER", SearchActivityViewModel.SearchFilter::class.java)!!
            else requireArguments().getParcelable<SearchActivityViewModel.SearchFilter>("FILTER")!!
            editState.value = filter
            // endDate takes startDateL and startDate takes endDateL. The observers below cross
            // back, so tvStartDate shows startDateL and tvEndDate shows endDateL.
            endDate.value = filter.startDateL
            startDate.value = filter.endDateL
            statusState.value = filter.status
            countState.value = filter.sort
            endDate.observe(this@SearchFilterDialog) {
                // Dates are stored as Longs whose digits read as yyyyMMdd. They are parsed in that
                // form and shown in the locale's medium date style.
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(SimpleDateFormat("yyyyMMdd").parse(it!!.toString())).apply {
                    binding.tvStartDate.text = this
                }
            }
            startDate.observe(this@SearchFilterDialog) {
                DateFormat.getDateInstance(DateFormat.MEDIUM).format(SimpleDateFormat("yyyyMMdd").parse(it!!.toString())).apply {
                    binding.tvEndDate.text = this
                }
            }
            // These observers only highlight a chip; the click listeners clear the others.
            statusState.observe(this@SearchFilterDialog) {
                when (it) {
                    // 4124 and 21354 must match the values the click listeners pass to
                    // setStatus.
                    4124 -> setChipSelected(binding.tvIncompleted, true)
                    21354 -> setChipSelected(binding.tvAll, true)
                    else -> setChipSelected(binding.tvCompleted, true)
                }
            }
            countState.observe(this@SearchFilterDialog) {
                when (it) {
                    2342 -> setChipSelected(binding.tvDesc, true)
                    else -> setChipSelected(binding.tvAsc, true)
                }
            }
        }
        return binding.root
    }

    /**
     * A selected chip gets the icon colour and a stroked round background. A deselected chip gets
     * the inactive colour and background resource 0, which removes its background. requireActivity
     * throws if the fragment is not attached.
     */
    fun setChipSelected(view: TextView, selected: Boolean) {
        if (selected) {
            view.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorIcon))
            view.setBackgroundResource(R.drawable.bg_round_icon1stroke)
        } else {
            view.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorInactiveText))
            view.setBackgroundResource(0)
        }
    }

    interface FilterListener {
        /**
         * mode carries the caller's code, such as 654 from PeriodClickListener. The dates sent
         * from that caller use the yyyyMMdd digit form.
         */
        fun onRangeSelected(mode: Int, startDate: Long, endDate: Long, until: Long)
        fun onFilterApplied(filter: SearchActivityViewModel.SearchFilter)
    }
}

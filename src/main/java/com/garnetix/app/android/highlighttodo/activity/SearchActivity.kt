/*
 * Runs a search screen in which a filter held in SearchActivityViewModel drives the results.
 * onCreate seeds that filter with a range from one month ago to today, then observes the filter,
 * the hasResults flag and the results list through handler objects. Filter editing passes between
 * two dialogs: onRangeSelected opens the date dialog, onDateSearched copies the current filter
 * with the chosen start or end date and reopens the filter dialog, and onFilterApplied stores the
 * final filter. The search button writes the trimmed keyword into the filter and reassigns it,
 * which notifies the filter observer. The binding, view model and adapter are each built lazily on
 * first read.
 */
package com.garnetix.app.android.highlighttodo.activity

import app.adapter.SearchEventAdapter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.SearchBinding
import com.garnetix.app.android.highlighttodo.R
import dialog.SearchDateDialog
import dialog.SearchFilterDialog
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import app.ui.handlers.ActionClickListener
import app.ui.handlers.DialogHostActivity
import app.ui.handlers.SearchClickListener
import app.ui.handlers.SearchResultListener
import app.ui.handlers.SearchResultObserver
import app.ui.handlers.SearchResultObserver2
import app.ui.handlers.SearchVisibilityObserver
import app.viewmodel.SearchActivityViewModel
import app.viewmodel.SearchActivityViewModel.SearchFilter

/**
 * Implements the callbacks of both dialogs, so they report their choices back through these
 * overrides.
 */
class SearchActivity : DialogHostActivity(),
    SearchFilterDialog.FilterListener,
    SearchDateDialog.SearchDateListener{

    companion object {
        const val DEFAULT_INDEX: Int = 0x00  //0
    }

    /**
     * создание основных элементов активити
     */
    private val bindingLazy = lazy {
        // The root is cast to LinearLayout when the binding is built, so a layout whose root is
        // another type throws ClassCastException on the first read of binding.
        val viewRoot =
            layoutInflater
                .inflate(R.layout.activity_search, null, false)
        // поиск обязательного вью, при его отсутствии - исключение
        fun <T : View> requireView(id: Int): T = viewRoot.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(id))
        val clyFilter = requireView<ConstraintLayout>(R.id.cly_filter)
        val clyKeyword = requireView<ConstraintLayout>(R.id.cly_keyword)
        val clySearch = requireView<ConstraintLayout>(R.id.cly_search)
        val etSearch = requireView<EditText>(R.id.et_search)
        val flyResult = requireView<FrameLayout>(R.id.fly_result)
        val ivBack = requireView<ImageView>(R.id.iv_back)
        // Existence checks only; the binding keeps no reference to these views.
        requireView<ImageView>(R.id.iv_filter)
        val ivSearch = requireView<ImageView>(R.id.iv_search)
        val ivSearchCancel = requireView<ImageView>(R.id.iv_search_cancel)
        requireView<LinearLayout>(R.id.lly_filter_divider)
        val llyHaveNoResult = requireView<LinearLayout>(R.id.lly_have_no_result)
        val llyHaveResult = requireView<LinearLayout>(R.id.lly_have_result)
        requireView<LinearLayout>(R.id.lly_period_divider)
        requireView<LinearLayout>(R.id.lly_status_divider)
        val rvSearchResult = requireView<RecyclerView>(R.id.rv_search_result)
        requireView<TextView>(R.id.tv_empty_result)
        val tvKeyword = requireView<TextView>(R.id.tv_keyword)
        val tvPeriod = requireView<TextView>(R.id.tv_period)
        val tvSort = requireView<TextView>(R.id.tv_sort)
        val tvStatus = requireView<TextView>(R.id.tv_status)
        SearchBinding(
            root = viewRoot as LinearLayout,
            clyFilter = clyFilter,
            clyKeyword = clyKeyword,
            clySearch = clySearch,
            etSearch = etSearch,
            flyResult = flyResult,
            ivBack = ivBack,
            ivSearch = ivSearch,
            ivSearchCancel = ivSearchCancel,
            llyHaveNoResult = llyHaveNoResult,
            llyHaveResult = llyHaveResult,
            rvSearchResult = rvSearchResult,
            tvKeyword = tvKeyword,
            tvPeriod = tvPeriod,
            tvSort = tvSort,
            tvStatus = tvStatus
        )
    }
    val binding: SearchBinding
        get() = bindingLazy.value

    private val viewModelLazy = lazy {
        val application = this.application
        // Scoped to this activity, with a factory that receives the Application.
        return@lazy ViewModelProvider(this,
            SearchActivityViewModel.Factory(application)
        ).get(SearchActivityViewModel::class.java)
    }
    val viewModel: SearchActivityViewModel
            by viewModelLazy

    /**
     * Reading adapter for the first time also configures the list: it sets a vertical
     * LinearLayoutManager, sets itemAnimator to null so item changes are not animated, and
     * attaches the adapter. Nothing else in this file performs that setup.
     */
    private val adapterLazy = lazy {
        val searchAdapter = SearchEventAdapter(this, SearchResultListener(this))
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvSearchResult.layoutManager = manager
        binding.rvSearchResult.itemAnimator = null
        binding.rvSearchResult.adapter = searchAdapter
        return@lazy searchAdapter
    }
    val adapter: SearchEventAdapter
            by adapterLazy

    /**
     * два необхожимых для создания фильтра и поиска дополнительных диалогов
     */
    lateinit var filterDialog: SearchFilterDialog
    /**
     * Both dialogs hold the last instance shown; they are lateinit, so they are checked with
     * isInitialized before use.
     */
    lateinit var datePickerDialog: SearchDateDialog

    fun showFilterDialog(args: Bundle?) {
        //проверка существования диалог фильтра
        if (::filterDialog.isInitialized && filterDialog.isResumed) {
            filterDialog.dismiss()
        }
        filterDialog = SearchFilterDialog().apply {
            arguments = args
            isCancelable = true
            show(supportFragmentManager, this.tag)
        }
    }
    /**
     * Packs the range values under fixed keys that the date dialog reads from its arguments, then
     * replaces any resumed date dialog with a new one.
     */
    override fun onRangeSelected(
        requestCode: Int,
        rangeDate: Long,
        minDate: Long,
        maxDate: Long
    ) {
        val args = Bundle().apply {
            putInt("SEARCH_DATE_TYPE", requestCode)
            putLong("SEARCH_DATE", rangeDate)
            putLong("MIN_SEARCH_DATE", minDate)
            putLong("MAX_SEARCH_DATE", maxDate)
        }
        if (::datePickerDialog.isInitialized && datePickerDialog.isResumed) {
            datePickerDialog.dismiss()
        }
        datePickerDialog = SearchDateDialog().apply {
            arguments = args
            isCancelable = true
            show(supportFragmentManager, this.tag)
        }
    }

    /**
     * The picked date is formatted as yyyyMMdd and read as a Long, so comparing the numbers
     * matches date order. Request code 123 sets the start date and 654 sets the end date; any
     * other code does nothing.
     */
    override fun onDateSearched(date: LocalDate, requestCode: Int, limitDate: Long) {
        when (requestCode) {
            123 -> {
                val bundle = Bundle().apply {
                    // The !! relies on onCreate having seeded searchFilter; the stored filter is
                    // not changed here, only a copy is handed to the dialog under FILTER.
                    val filter = viewModel.searchFilter.value!!
                    val searchedDate = date.format(DateTimeFormatter.ofPattern("yyyyMMdd")).toLong()
                    // For 123, the chosen date becomes startDateL and limitDate becomes endDateL.
                    val maxSearchDate = limitDate
                    putParcelable(
                        "FILTER",
                        filter.copy(startDateL = searchedDate, endDateL = maxSearchDate)
                    )
                }
                showFilterDialog(bundle)
            }
            654 -> {
                val bundle = Bundle().apply {
                    val filter = viewModel.searchFilter.value!!
                    // For 654 the roles swap: limitDate becomes startDateL and the chosen date
                    // becomes endDateL.
                    val searchedDate = limitDate
                    val maxSearchDate = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                        .toLong()
                    putParcelable(
                        "FILTER",
                        filter.copy(startDateL = searchedDate, endDateL = maxSearchDate)
                    )
                }
                showFilterDialog(bundle)
            }
        }
    }

    override fun onFilterApplied(newFilter: SearchFilter) {
        // Assigning the filter notifies SearchResultObserver, which is the only path by which
        // dialog choices reach the stored filter.
        viewModel.searchFilter.value = newFilter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        //подключение к источникам прослушки 
        binding.ivBack.setOnClickListener(SearchClickListener(this, DEFAULT_INDEX))
        // The existing filter is changed in place and then assigned again, because LiveData
        // setValue notifies observers even when the same instance is set.
        binding.ivSearch.setOnClickListener {
            val filter = viewModel.searchFilter.value!!
            filter.keyword = binding.etSearch.text.toString().trim()
            viewModel.searchFilter.value = filter
        }
        binding.ivSearchCancel.setOnClickListener(ActionClickListener(this, 7))
        binding.clyFilter.setOnClickListener(SearchClickListener(this, 1))
        // Inside apply, searchFilter, hasResults and results resolve on the view model, so the
        // activity must be named as this@SearchActivity to serve as lifecycle owner.
        viewModel.apply {
            //инициализация значений forms первоначально и первоначальное обновление
            val calendar = Calendar.getInstance()
            // End of the default range is today as a yyyyMMdd Long.
            val endDateSearch = calendar.time.run {
                val sdf = SimpleDateFormat("yyyyMMdd")
                sdf.format(this).toLong()
            }
            // add mutates the same calendar, so this must run after endDateSearch is computed; the
            // start is one month earlier, and Calendar clamps the day when the earlier month is
            // shorter.
            val startDateSearch = calendar.apply {
                add(Calendar.MONTH,-1)
            }.time.run {
                val sdf = SimpleDateFormat("yyyyMMdd")
                sdf.format(this).toLong()
            }
            // Seeded with an empty keyword before observing, so SearchResultObserver receives this
            // initial filter once the activity starts.
            searchFilter.value = SearchFilter("", startDateSearch, endDateSearch, 21354, 2342)
            searchFilter.observe(this@SearchActivity, SearchResultObserver(this@SearchActivity))
            hasResults.observe(this@SearchActivity, SearchVisibilityObserver(this@SearchActivity))
            results.observe(this@SearchActivity,SearchResultObserver2(this@SearchActivity))
        }
    }
 }

/*
 * Runs an event search as paged results that follow a mutable filter. Each new SearchFilter makes
 * results switch to a fresh Pager. That pager uses PagingFactory when the keyword is blank and
 * KeywordPagingFactory otherwise. Both sources read status and sort from the current filter on
 * every load and pick one of six DAO queries. They sort each event's sub-events by seq and, on the
 * first page, record in hasResults whether anything matched. SearchFilter is Parcelable, so a
 * filter can be written to and read from a Parcel.
 */
package app.viewmodel

import android.app.Application
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.db.repository.EventRepository
import com.garnetix.app.android.highlighttodo.db.Event
import com.garnetix.app.android.highlighttodo.db.SubEvent
import kotlinx.coroutines.flow.Flow

class SearchActivityViewModel(application: Application) : ViewModel() {
    private val repository: EventRepository = EventRepository(application)
    val searchFilter: MutableLiveData<SearchFilter> by lazy {
        MutableLiveData<SearchFilter>()
    }
    /**
     * Set only by the paging sources, on their first page.
     */
    val hasResults: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Every filter change discards the previous pager and builds a new one, starting again from
     * page 0.
     */
    val results = searchFilter.switchMap {
        val start = it.startDateL
        val end = it.endDateL

        val flow: Flow<PagingData<Event>> = if (it.keyword.isBlank()) {
            val factory = Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
                PagingFactory(start, end)
            }
            factory.flow
        } else {
            // Wraps the keyword in % on both sides, so "milk" becomes "%milk%", the form SQL LIKE
            // uses to match a substring.
            val keyword : String = "%" + it.keyword + "%"
            val keywordFactory : Pager<Int, Event> = Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) {
                KeywordPagingFactory(keyword, start, end)
            }
            keywordFactory.flow
        }

        // asLiveData keeps collecting for 5000 ms after the last observer leaves, so a gap shorter
        // than that does not cancel the collection.
        flow.asLiveData(timeoutInMs = 5000L)
    }


    class Factory(private val application: Application): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SearchActivityViewModel(application) as T
        }
    }

    /**
     * Carries the search criteria; keyword, status and sort are mutable, but changing them in
     * place does not notify observers of searchFilter.
     */
    data class SearchFilter(
        var keyword: String,
        val startDateL: Long,
        val endDateL: Long,
        var status: Int,
        var sort: Int
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Write order must match the read order in createFromParcel: keyword, start, end, status,
         * sort.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(keyword)
            parcel.writeLong(startDateL)
            parcel.writeLong(endDateL)
            parcel.writeInt(status)
            parcel.writeInt(sort)
        }

        companion object CREATOR : Parcelable.Creator<SearchFilter> {
            /**
             * Throws if the parcel holds a null string where the keyword should be.
             */
            override fun createFromParcel(p: Parcel) =
                SearchFilter(p.readString()!!, p.readLong(), p.readLong(), p.readInt(), p.readInt())

            override fun newArray(size: Int): Array<SearchFilter?> = arrayOfNulls(size)
        }
    }

    inner class PagingFactory(private val startDate: Long, private val endDate: Long): PagingSource<Int, Event>() {

        /**
         * Returns the key of the page nearest the anchor: a page with prevKey 2 is page 3, and the
         * first page, with no prevKey, falls back to nextKey minus one.
         */
        override fun getRefreshKey(state: PagingState<Int, Event>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                val anchorPage = state.closestPageToPosition(anchorPosition)
                anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Event> {
            // A null key means the initial load, which starts at page 0; loadSize is the size the
            // DAO is asked for.
            val page: Int = params.key ?: 0
            val pageSize: Int = params.loadSize

            // Status and sort come from the filter current at load time, while the dates were
            // fixed when this source was created.
            val filter : SearchFilter = searchFilter.value!!
            val eventDao = repository.eventDao
            // Status 4124 selects the incomplete queries, 4341 the completed ones and any other
            // value all events; in each case sort 2342 picks the Desc query and anything else the
            // Asc one.
            val eventsAsList: List<Event> = when (filter.status) {
                4124 -> {
                    if (filter.sort == 2342) {
                        eventDao.getIncompleteDesc(startDate, endDate, pageSize, page)
                    } else {
                        eventDao.getIncompleteAsc(startDate, endDate, pageSize, page)
                    }
                }
                4341 -> {
                    if (filter.sort == 2342) {
                        eventDao.getCompletedDesc(startDate, endDate, pageSize, page)
                    } else {
                        eventDao.getCompletedAsc(startDate, endDate, pageSize, page)
                    }
                }
                else -> {
                    if (filter.sort == 2342) {
                        eventDao.getAllDesc(startDate, endDate, pageSize, page)
                    } else {
                        eventDao.getAllAsc(startDate, endDate, pageSize, page)
                    }
                }
            }

            return eventsAsList.let { events ->
                val sorted = events.map { event ->
                    if (event.subEvents.isNotEmpty()) {
                        // Copies the event with its sub-events in ascending seq order; events
                        // without sub-events pass through unchanged.
                        return@map event.copy(subEvents = event.subEvents.sortedWith(compareBy<SubEvent> { it.sub.seq }))
                    }
                    event
                }

                // Only the first page decides hasResults, so later empty pages never clear it.
                if (page == 0) {
                    hasResults.value = events.isNotEmpty()
                }

                // Page 0 has no previous key, and an empty page has no next key, which ends
                // appending; page 3 with rows yields keys 2 and 4.
                LoadResult.Page(
                    sorted,
                    if (page == 0) null else page - 1,
                    if (events.isNotEmpty()) page + 1 else null
                )
            }
        }
    }

    /**
     * Mirrors PagingFactory but passes the wrapped keyword to the search queries; keyword and
     * dates are fixed per instance.
     */
    inner class KeywordPagingFactory(private val keyword: String, private val startDate: Long, private val endDate: Long): PagingSource<Int, Event>() {
        override fun getRefreshKey(state: PagingState<Int, Event>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                val anchorPage = state.closestPageToPosition(anchorPosition)
                anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
            }
        }

        override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Event> {
            val page: Int = params.key ?: 0
            val pageSize: Int = params.loadSize

            // As in PagingFactory, status and sort are read fresh on each load, and a filter must
            // already be set.
            val filter : SearchFilter = searchFilter.value!!
            val eventDao = repository.eventDao
            val eventsAsList: List<Event> = when (filter.status) {
                4124 -> {
                    if (filter.sort == 2342) {
                        eventDao.searchIncompleteDesc(keyword, startDate, endDate, pageSize, page)
                    } else {
                        eventDao.searchIncompleteAsc(keyword, startDate, endDate, pageSize, page)
                    }
                }
                4341 -> {
                    if (filter.sort == 2342) {
                        eventDao.searchCompletedDesc(keyword, startDate, endDate, pageSize, page)
                    } else {
                        eventDao.searchCompletedAsc(keyword, startDate, endDate, pageSize, page)
                    }
                }
                else -> {
                    if (filter.sort == 2342) {
                        eventDao.searchAllDesc(keyword, startDate, endDate, pageSize, page)
                    } else {
                        eventDao.searchAllAsc(keyword, startDate, endDate, pageSize, page)
                    }
                }
            }

            // Sub-event sorting, hasResults and page keys follow the same rules as in
            // PagingFactory.
            return eventsAsList.let { events ->
                val sorted = events.map { event ->
                    if (event.subEvents.isNotEmpty()) {
                        return@map event.copy(subEvents = event.subEvents.sortedWith(compareBy<SubEvent> { it.sub.seq }))
                    }
                    event
                }

                if (page == 0) {
                    hasResults.value = events.isNotEmpty()
                }

                LoadResult.Page(
                    sorted,
                    if (page == 0) null else page - 1,
                    if (events.isNotEmpty()) page + 1 else null
                )
            }
        }
    }
}

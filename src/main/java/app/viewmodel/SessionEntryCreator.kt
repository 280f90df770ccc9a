/*
 * Creates a SessionEntry bound to the given search view model from a name and start and end
 * milliseconds.
 */
package app.viewmodel

class SessionEntryCreator(
    private val viewModel: SearchActivityViewModel,
    val name: String,
    private val startMillis: Long,
    private val endMillis: Long
) : () -> SearchActivityViewModel.SessionEntry {

    override fun invoke(): SearchActivityViewModel.SessionEntry {
        return viewModel.SessionEntry(name, startMillis, endMillis)
    }
}

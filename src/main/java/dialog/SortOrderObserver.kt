/*
 * Shows a sort-order code from the dialog's state on its two sort chips, marking one as selected
 * and the other as not.
 */
package dialog

class SortOrderObserver(private val host: SearchFilterDialog) : (
    sortOrder: Int
) -> Unit {

    // -----------------------------------------------------------------------------------------
    // Callback invoked when the underlying [LiveData] value changes.
    // -----------------------------------------------------------------------------------------
    override fun invoke(sortOrder: Int) {
        // Only codes 1411 and 2342 are handled; any other value leaves both chips as they were.
        when (sortOrder) {
            1411 -> {
                host.setChipSelected(host.binding.tvAsc, true)
                host.setChipSelected(host.binding.tvDesc, false)
            }

            2342 -> {
                host.setChipSelected(host.binding.tvDesc, true)
                host.setChipSelected(host.binding.tvAsc, false)
            }
        }
    }
}

/*
 * Shows a status-filter code on the dialog's three status chips, so for each known code exactly
 * one chip ends up selected.
 */
package dialog

class StatusFilterObserver(private val host: SearchFilterDialog) : (
    statusFilter: Int
) -> Unit {

    // -----------------------------------------------------------------------------------------
    // Callback invoked when the underlying [LiveData] value changes.
    // -----------------------------------------------------------------------------------------
    override fun invoke(statusFilter: Int) {
        // Any code other than 21354, 4341 or 4124 changes no chip, and the previous selection
        // stays.
        when (statusFilter) {
            21354 -> {
                host.setChipSelected(host.binding.tvAll, true)
                host.setChipSelected(host.binding.tvCompleted, false)
                host.setChipSelected(host.binding.tvIncompleted, false)
            }

            // Each branch selects its own chip and clears the other two; the call order differs
            // from branch to branch, but the end state has the same shape.
            4341 -> {
                host.setChipSelected(host.binding.tvCompleted, true)
                host.setChipSelected(host.binding.tvIncompleted, false)
                host.setChipSelected(host.binding.tvAll, false)
            }

            4124 -> {
                host.setChipSelected(host.binding.tvIncompleted, true)
                host.setChipSelected(host.binding.tvAll, false)
                host.setChipSelected(host.binding.tvCompleted, false)
            }
        }
    }
}

/*
 * Handles three controls of SearchFilterDialog, chosen by mode. Mode 0 stores status code 21354
 * and highlights tvAll alone. Mode 1 stores sort code 2342 and highlights tvDesc. Any other mode
 * hands the edited filter to the dialog's listener and closes the dialog.
 */
package dialog

import android.view.View

class FilterOptionClickListener(private var owner: SearchFilterDialog, private var mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(owner) {
            when(mode) {
                0 -> {
                    viewModel.setStatus(21354)
                    setChipSelected(binding.tvAll, true)
                    setChipSelected(binding.tvCompleted, false)
                    setChipSelected(binding.tvIncompleted, false)
                }

                1 -> {
                    viewModel.countState.value = 2342
                    // The sort is written into the filter object held by editState, which is the
                    // same object the apply branch passes to onFilterApplied, so this choice
                    // reaches the host. editState must already hold a value, and onCreateView sets
                    // it.
                    viewModel.editState.value!!.run {
                        this.sort = 2342
                    }
                    setChipSelected(binding.tvDesc, true)
                    setChipSelected(binding.tvAsc, false)
                }

                else -> {
                    val listener = listener
                    viewModel.let {
                        it.editState.value!!.run {
                            listener.onFilterApplied(this)
                        }
                    }
                    dismiss()
                }
            }
        }
    }
}

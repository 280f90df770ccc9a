/*
 * Arrow handler for SearchDateDialog. Code 0 moves one month back; every other code, NEXT_YEAR
 * included, moves one year forward through the view model.
 */
package dialog

import android.view.View

/**
 * 월/연도 이동 화살표 동작 설정
 */
class MonthArrowClickListener(private val owner: SearchDateDialog, private val action: Int) : View.OnClickListener
{
    companion object
    {
        const val PREVIOUS_MONTH = 0
        const val NEXT_YEAR = 1
    }

    override fun onClick(v: View?)
    {
        // Only PREVIOUS_MONTH is matched explicitly, so an unknown code behaves like NEXT_YEAR.
        when (action)
        {
            PREVIOUS_MONTH ->
            {
                owner.viewModel.shiftMonth(-1)
            }
            else ->
            {
                owner.viewModel.shiftYear(1)
            }
        }
    }
}

package dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StartDateAdapter
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoveDateSelectorDialogTest {

    class Host : AppCompatActivity(), MoveDateSelectorDialog.OnDateSelectedListener {
        val picked = mutableListOf<String>()
        override fun onDateSelected(todoId: Long, num: Long, date: LocalDate) { picked += "$todoId $num $date" }
    }

    private fun pick(host: Host, day: Int) {
        val dialog = MoveDateSelectorDialog().apply { arguments = bundleOf("TODO_ID" to 7L, "START_DATE" to 20240315L) }
        dialog.show(host.supportFragmentManager, "move")
        shadowOf(Looper.getMainLooper()).idle()
        val grid: RecyclerView = dialog.binding.rvDate
        // Reads the cells from the adapter's current list, and clicks a cell through its view
        // holder below.
        val cells = (grid.adapter as StartDateAdapter).currentList
        // March 2024 starts on a Friday: five blank cells come first when weeks start on Sunday.
        assertEquals(5, cells.indexOfFirst { it.localDate == LocalDate.of(2024, 3, 1) })
        // Finds the cell by day of month. Blank cells have a null localDate, hence the safe call.
        grid.findViewHolderForAdapterPosition(cells.indexOfFirst { it.localDate?.dayOfMonth == day })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, dialog.isAdded)
    }

    @Test
    fun pickingAnotherDateReportsTheTodoTheOldAndTheNewDate() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        pick(host, 15)
        pick(host, 20)
        assertEquals(listOf("7 20240315 2024-03-20"), host.picked)
    }
}

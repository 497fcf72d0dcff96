/*
 * Checks that the adapter's filter keeps rows containing the query in any case, changes items only
 * when results are published, and restores all rows for an empty or null query.
 */
package app.filter

import android.database.DataSetObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RowAdapterTest {
    private val rows = listOf("Tea", "Coffee", "Green TEA")
    private val adapter = RowAdapter(rows)

    /**
     * Runs one filter pass, then reads the adapter's items.
     */
    private fun filter(query: String?) = adapter.run { RowFilter().filter(query); items }

    @Test
    fun keepsRowsWithQueryAndTellsObserver() {
        var told = 0
        adapter.observable.registerObserver(object : DataSetObserver() {
            override fun onChanged() { told++ }
        })
        adapter.RowFilter().run {
            // Reflection reaches the protected performFiltering; computing results alone must
            // leave items and observers untouched.
            javaClass.getDeclaredMethod("performFiltering", CharSequence::class.java).invoke(this, "tEa")
        }
        assertEquals(rows, adapter.items)
        assertEquals(listOf("Tea", "Green TEA"), filter("tEa"))
        // The single notification comes from the filter pass, not the reflective call.
        assertEquals(1, told)
    }

    @Test
    fun emptyAndNullQueryShowEveryRow() = listOf("", null).forEach {
        // Narrowing first means the next query must actually restore every row.
        filter("tea")
        assertEquals(rows, filter(it))
    }
}

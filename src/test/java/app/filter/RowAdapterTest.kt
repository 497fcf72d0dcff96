package app.filter

import android.database.DataSetObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RowAdapterTest {
    private val rows = listOf("Tea", "Coffee", "Green TEA")
    private val adapter = RowAdapter(rows)

    private fun filter(query: String?): List<String> {
        var done = false
        adapter.RowFilter().filter(query) { done = true }
        while (!done) ShadowLooper.idleMainLooper()
        return adapter.items
    }

    @Test
    fun keepsRowsWithQueryAndTellsObserver() {
        var told = 0
        adapter.observable.registerObserver(object : DataSetObserver() {
            override fun onChanged() { told++ }
        })
        assertEquals(listOf("Tea", "Green TEA"), filter("tEa"))
        assertEquals(1, told)
    }

    @Test
    fun emptyAndNullQueryShowEveryRow() = listOf("", null).forEach {
        filter("tea")
        assertEquals(rows, filter(it))
    }
}

/*
 * Keeps every row plus a filtered view of them: RowFilter picks the rows that match a query, and
 * publishResults swaps that list in and notifies the observable's observers, so items always
 * returns the last published list.
 */
package app.filter

import android.database.DataSetObservable
import android.widget.Filter
import java.util.ArrayList
import java.util.Locale

class RowAdapter {
    private var rows = ArrayList<String>()
    private var filteredRows = ArrayList<String>()
    val observable = DataSetObservable()
    private val observer = object {
        fun notifyChanged() {
            observable.notifyChanged()
        }
    }
    val items: List<String> get() = filteredRows

    /**
     * Until a filter publishes, filteredRows is the same list object as rows.
     */
    constructor(rows: List<String>) { this.rows.addAll(rows); filteredRows = this.rows }

    inner class RowFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // A null query is treated as empty, so it shows every row.
            val query = (charSequence ?: "").toString()
            // An empty query shows every row; otherwise keep rows containing the query, ignoring case
            val filteredRows = if (query.isEmpty()) {
                rows
            } else {
                val filtering = ArrayList<String>()
                for (item in rows) {
                    // Lowercasing both sides makes query "Ab" match "cab" at index 1, while a miss
                    // gives -1.
                    if (item.toLowerCase(Locale.ROOT).indexOf(query.toLowerCase(Locale.ROOT))
                        >= 0
                    ) {
                        filtering.add(item)
                    }
                }
                filtering
            }
            val filteringResults = FilterResults()
            filteringResults.values = filteredRows
            return filteringResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            // The visible list is replaced before notifying, so observers that read items see the
            // new rows.
            this@RowAdapter.filteredRows = filterResults?.values as ArrayList<String>
            this@RowAdapter.observer.notifyChanged()
        }
    }
}

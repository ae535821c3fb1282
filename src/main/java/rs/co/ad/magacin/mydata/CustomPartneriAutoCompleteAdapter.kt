/*
 * Backs an autocomplete field with partner names. Construction copies every key into items, which
 * getCount and getItem read instead of ArrayAdapter's own storage, left empty by the constructor
 * call. Each query runs performFiltering over the whole key set, and publishResults swaps the
 * matches into items before notifying the view.
 */
package rs.co.ad.magacin.mydata

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

/**
 * Suggests the keys of myPartneriMap; the values are ignored. Matching is a case-insensitive
 * substring test.
 */
class CustomPartneriAutoCompleteAdapter(
context: Context,
private val resource: Int,
private val myPartneriMap: Map<String, String>
) : ArrayAdapter<String>(context, resource) {

    private val items = mutableListOf<String>()

    init {
        items.addAll(myPartneriMap.keys)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): String? {
        // getOrNull yields null rather than throwing for a position beyond the current match list.
        return items.getOrNull(position)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val query = constraint?.toString()?.lowercase(Locale.ROOT)
                val filteredResults = myPartneriMap.keys.filter {
                    it.lowercase(Locale.ROOT).contains(query ?: "")
                }
                results.values = filteredResults
                results.count = filteredResults.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results leave the previous suggestions in place; only a non-null result
                // replaces items.
                if (results != null) {
                    items.clear()
                    items.addAll(results.values as List<String>)
                    notifyDataSetChanged()
                }
            }
        }
    }
}

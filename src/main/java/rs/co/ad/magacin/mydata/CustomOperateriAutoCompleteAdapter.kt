/*
 * Feeds an autocomplete field with operator names from a map's keys. The adapter keeps its own
 * items list, filled with every key at construction, and getCount and getItem read only that list.
 * In its filter, performFiltering matches each query against the full key set, and publishResults
 * replaces items with the matches and then notifies the view.
 */
package rs.co.ad.magacin.mydata

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import rs.co.ad.magacin.Xenox
import java.util.Locale

/**
 * Lists the keys of myOperateriMap as suggestions; the map's values are never read.
 */
class CustomOperateriAutoCompleteAdapter(
context: Context,
private val resource: Int,
private val myOperateriMap: Map<String, String>
) : ArrayAdapter<String>(context, resource) {

    private val items = mutableListOf<String>()

    init {
        items.addAll(myOperateriMap.keys)
        Xenox.dbgMe("Broj operatera: "+items.count())
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): String? {
        return items.getOrNull(position)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                val query = constraint?.toString()?.lowercase(Locale.ROOT)
                // Filtering the full key set instead of items lets a shortened query bring back
                // names dropped earlier; a null constraint becomes "", which every key contains.
                val filteredResults = myOperateriMap.keys.filter {
                    it.lowercase(Locale.ROOT).contains(query ?: "")
                }
                results.values = filteredResults
                results.count = filteredResults.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null) {
                    items.clear()
                    items.addAll(results.values as List<String>)
                    notifyDataSetChanged()
                }
            }
        }
    }
}

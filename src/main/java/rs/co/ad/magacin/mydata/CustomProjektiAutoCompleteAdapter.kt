/*
 * Supplies project names to an autocomplete field. items starts with every key of the map, and
 * getCount and getItem read it. The filter matches each query against the whole key set, and
 * publishResults replaces items with that result list before notifying the view.
 */
package rs.co.ad.magacin.mydata

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import rs.co.ad.magacin.Xenox
import java.util.Locale

/**
 * Offers the keys of myProjektiMap for autocomplete; values stay unused.
 */
class CustomProjektiAutoCompleteAdapter(
context: Context,
private val resource: Int,
private val myProjektiMap: Map<String, String>
) : ArrayAdapter<String>(context, resource) {

    private val items = mutableListOf<String>()

    init {
        items.addAll(myProjektiMap.keys)
        // Debug log of how many projects were loaded into items.
        Xenox.dbgMe("Ima: "+items.size)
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
                // Kotlin's argument-free lowercase() is locale-invariant, so keys and query fold
                // case the same way; a null query becomes "", which matches every key.
                val filteredResults = myProjektiMap.keys.filter { key -> key.lowercase().contains(query ?: "")}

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

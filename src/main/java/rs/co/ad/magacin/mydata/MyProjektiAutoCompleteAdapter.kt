/*
 * Feeds an autocomplete field from a map of project keys to names. Rows show the name for each
 * key, while getItem returns the key itself. Filtering matches the typed text against the keys
 * without regard to case. publishResults then replaces the suggestions list and refreshes the
 * view. The base ArrayAdapter's own list is never filled, because count, items and rows all come
 * from suggestions.
 */
package rs.co.ad.magacin.mydata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import java.util.Locale

import rs.co.ad.magacin.Xenox

class MyProjektiAutoCompleteAdapter(
    context: Context,
    private val resource: Int,
    private val projektiMap: Map<String, String> // ID to Name map
) : ArrayAdapter<String>(context, resource), Filterable {
    /**
     * This list starts with every key, and afterwards only publishResults changes it.
     */
    private val suggestions: MutableList<String> = ArrayList()

    init {
        // Initialize the suggestions with the keys of the map
        suggestions.addAll(projektiMap.keys)
        Xenox.dbgMe("Broj projekata: ${suggestions.size}")
    }

    override fun getCount(): Int = suggestions.size

    override fun getItem(position: Int): String? {
        // A position outside the list gives null, and getView turns that into blank text.
        return if (position >= 0 && position < suggestions.size) suggestions[position] else null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The resource layout must contain a TextView with id android.R.id.text1, because that is
        // the view whose text gets set.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        val textView = view.findViewById<TextView>(android.R.id.text1)
        // With the map {"P12" to "Bridge"}, the row at position 0 shows "Bridge" while getItem(0)
        // returns "P12".
        textView.text = getItem(position)?.let { projektiMap[it] } ?: ""
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * This can run off the UI thread. It only reads projektiMap and leaves suggestions
             * untouched.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                // A null or empty query brings back every key.
                val filteredSuggestions = if (constraint.isNullOrEmpty()) {
                    projektiMap.keys.toMutableList()
                } else {
                    // Locale.ROOT makes the lowercasing the same on every device locale. For
                    // example, the query "ab" matches the keys "AB-1" and "xaby" but not "A-B".
                    val queryString = constraint.toString().lowercase(Locale.ROOT)
                    projektiMap.keys.filter {
                        // Match the query against the map key
                        it.lowercase(Locale.ROOT).contains(queryString)
                    }.toMutableList()
                }
                results.values = filteredSuggestions
                results.count = filteredSuggestions.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null results leave the current list and the view unchanged.
                if (results != null) {
                    suggestions.clear()
                    // This cast holds because performFiltering always stores a list of key strings
                    // in values.
                    suggestions.addAll(results.values as List<String>)
                    notifyDataSetChanged()
                }
            }
        }
    }
}

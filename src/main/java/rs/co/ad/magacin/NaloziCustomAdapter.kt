/*
 * A RecyclerView adapter that shows a generic list in the nalozi_design layout, binding NaloziData
 * and BarcodeData items to an image and a text. It highlights the row at selectedItemPosition and
 * passes clicks and long clicks, by adapter position, to listeners that are optional and set
 * later. Clicking a NaloziData row stores its position and calls notifyDataSetChanged. Every
 * visible row then rebinds, so the old highlight is cleared and the new one is painted during
 * binding.
 */
package rs.co.ad.magacin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import rs.co.ad.magacin.mydata.BarcodeData
import rs.co.ad.magacin.mydata.NaloziData

class NaloziCustomAdapter<T>(private val mList: List<T>) : RecyclerView.Adapter<NaloziCustomAdapter.ViewHolder>() {

    private var vClickListener: MyClickListener? = null
    private var vLongClickListener: MyLongClickListener? = null


    /**
     * Starts at 65535, so no row matches it until a click sets it, as long as the list has fewer
     * than 65536 items.
     */
    var selectedItemPosition: Int = 65535

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the nalozi_design view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.nalozi_design, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val ItemsViewModel = mList[position]

        // Items of any other type match neither branch, so their image and text are not set here.
        when (ItemsViewModel) {
            is NaloziData -> {
                holder.imageView.setImageResource(ItemsViewModel.image)
                holder.textView.text = ItemsViewModel.text
            }
            is BarcodeData -> {
                holder.imageView.setImageResource(ItemsViewModel.image)
                holder.textView.text = ItemsViewModel.text
            }
        }

        // only NaloziData items get highlighted as selected
        holder.itemView.setOnClickListener {
            // Read when the click happens rather than taken from the bound position, so it
            // reflects where the holder sits now.
            val currentPosition = holder.bindingAdapterPosition
            if (ItemsViewModel is NaloziData) {
                selectedItemPosition = currentPosition
                // Rebinding every row is what clears the previous row's background, because the
                // colour is chosen only in onBindViewHolder.
                notifyDataSetChanged()
            }
            vClickListener?.onClick(currentPosition)
        }

        holder.itemView.setOnLongClickListener {
            vLongClickListener?.onLongClick(holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }


        // Both branches set a colour, so a recycled holder never keeps the highlight of the row it
        // showed before.
        if (selectedItemPosition == position) {
            holder.layoutView.setBackgroundColor(Color.parseColor("#a29ce2"))
        } else {
            holder.layoutView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }

    private fun handleItemClick(holder: ViewHolder, position: Int, myData: T) {
        selectedItemPosition = position
        notifyDataSetChanged()
        vClickListener?.onClick(position)
    }

    private fun handleItemLongClick(holder: ViewHolder, position: Int, myData: T) : Boolean {
        vLongClickListener?.onLongClick(position)

        return true
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {

        // Holds the image, the text and the background layout of a list item
        val imageView : ImageView = itemView.findViewById(R.id.imageview)
        val textView: TextView = itemView.findViewById(R.id.textView)

        /**
         * The row's background is painted on this cardLayout view to mark selection.
         */
        val layoutView : LinearLayout = itemView.findViewById(R.id.cardLayout)
    }

    fun setOnClickListener(clickListener: MyClickListener) {
        vClickListener = clickListener
    }

    fun setOnLongClickListener(longClickListener: MyLongClickListener) {
        vLongClickListener = longClickListener
    }

    /**
     * Both listener types get the adapter position, not the item, so the receiver must look the
     * item up in its own list.
     */
    interface MyClickListener {
        fun onClick(position: Int)
    }

    interface MyLongClickListener {
        fun onLongClick(position: Int)
    }

}

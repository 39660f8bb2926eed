/*
 * Shows a list of URL strings in a RecyclerView, handing each string and the shared click listener
 * to a UrlBindView holder.
 */
package phosphorus.appusage.urlrestriction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import phosphorus.appusage.databinding.UrlItemBinding

class UrlAdapter(val clickListener: SimpleClickListener): RecyclerView.Adapter<UrlBindView>() {
    var url_list:ArrayList<String> = arrayListOf()

    override fun onBindViewHolder(holder: UrlBindView, position: Int) {
        holder.onBind(url_list[position],clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UrlBindView {
        val binding=UrlItemBinding.inflate(LayoutInflater.from(parent.context))
        return UrlBindView(binding)
    }

    override fun getItemCount(): Int {
        return url_list.size
    }

    /**
     * The caller's list object is kept as it is and the adapter is not notified, so the caller
     * must trigger a refresh for the change to show.
     */
    fun updateData(list:ArrayList<String>){
        url_list=list
    }

}

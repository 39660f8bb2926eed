package phosphorus.appusage.urlrestriction

import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.UrlItemBinding

/** Told when a listed website's delete button is tapped. */
fun interface SimpleClickListener {
    fun onClick(url: String)
}

/** A listed website with its delete button. */
class UrlBindView(private val binding: UrlItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBind(url: String, clickListener: SimpleClickListener) {
        binding.tvUrl.text = url
        // Captures the url of this bind, so a recycled row reports the site it shows now.
        binding.btnDelete.setOnClickListener { clickListener.onClick(url) }
    }
}

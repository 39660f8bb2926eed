package phosphorus.appusage.stats.adapter

import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.AdapterStatisticsGroupItemBinding
import phosphorus.appusage.stats.UsageStatsGroup

/** A blocker's card in the statistics list; a tap opens the blocker. */
class FeatureViewHolder(private val itemBinding: AdapterStatisticsGroupItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * The listener is passed at each bind. When it is null, a tap does nothing.
     */
    fun performBind(item: UsageStatsGroup, listener: StatsAdapterListener?) {
        itemBinding.title.text = item.appCategory.getName(itemBinding.root.context)
        itemBinding.bg.setBackgroundResource(item.appCategory.bgResId)
        itemBinding.root.setOnClickListener { listener?.onFeatureClicked(item) }
    }
}

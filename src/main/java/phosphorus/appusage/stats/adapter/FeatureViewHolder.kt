package phosphorus.appusage.stats.adapter

import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.AdapterStatisticsGroupItemBinding

/** A blocker's card in the statistics list. */
class FeatureViewHolder(private val itemBinding: AdapterStatisticsGroupItemBinding) : RecyclerView.ViewHolder(itemBinding.root)

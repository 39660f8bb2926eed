package phosphorus.appusage.stats.adapter

import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.AdapterStatisticsInstallAppAdsBinding

/** The list's ad footer. */
class AdsViewHolder(binding: AdapterStatisticsInstallAppAdsBinding) : RecyclerView.ViewHolder(binding.root)

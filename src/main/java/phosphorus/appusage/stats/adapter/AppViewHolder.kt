package phosphorus.appusage.stats.adapter

import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.AdapterStatisticsListItemBinding
import phosphorus.appusage.stats.UsageStatsWrapper
import phosphorus.appusage.utils.UnitUtils
import phosphorus.appusage.utils.icon.GlideApp

/** An app's row: icon, name, time and its share of the most used app's time. */
class AppViewHolder(private val binding: AdapterStatisticsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun performBind(item: UsageStatsWrapper, maxForegroundTime: Int) {
        binding.item = item
        binding.title.text = item.appName
        binding.duration.text = UnitUtils.formatDuration(item.totalForegroundTime, binding.root.context, false)
        // Keeps the scale at 1 or more, so a list where every app has zero time still has a usable
        // bar.
        binding.progress.max = maxOf(maxForegroundTime, 1)
        binding.progress.progress = item.totalForegroundTime.toInt()
        // a whitelisted app is listed but does not count, so it is shown faded
        binding.root.alpha = if (item.isWhiteListed) .5f else 1f
        GlideApp.with(binding.root.context).load(item.packageName).into(binding.icon)
        // The listener is read at tap time, so one set after binding is still used.
        binding.root.setOnClickListener { binding.listener?.onItemClicked(item) }
    }
}

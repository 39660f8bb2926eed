/*
 * Fills one category card of the statistics list from a UsageStatsGroup: the app names, the
 * formatted total time, the category title and background, and three sample icons loaded with
 * Glide. Taps are forwarded to the binding's listener.
 */
package phosphorus.appusage.stats.adapter

import androidx.recyclerview.widget.RecyclerView
import phosphorus.appusage.databinding.AdapterStatisticsGroupItemBinding
import phosphorus.appusage.stats.UsageStatsGroup
import phosphorus.appusage.utils.UnitUtils
import phosphorus.appusage.utils.icon.GlideApp

class GroupViewHolder(private val itemBinding: AdapterStatisticsGroupItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {

    fun performBind(item: UsageStatsGroup) {
        itemBinding.apps.text = item.groupAppNames
        itemBinding.duration.text = UnitUtils.formatDuration(item.totalTime, itemBinding.root.context, false)
        // This throws if appCategory is null, and the icon loads below need categoryImageSamples
        // to hold at least three entries.
        itemBinding.title.text = item.appCategory!!.getName(itemBinding.title.context)
        GlideApp.with(itemBinding.root.context).load(item.categoryImageSamples[2]).into(itemBinding.image3)
        GlideApp.with(itemBinding.root.context).load(item.categoryImageSamples[1]).into(itemBinding.image2)
        GlideApp.with(itemBinding.root.context).load(item.categoryImageSamples[0]).into(itemBinding.image1)
        itemBinding.bg.setBackgroundResource(item.appCategory.bgResId)

        // The listener is read at click time, so a card bound while the listener is null ignores
        // taps.
        itemBinding.root.setOnClickListener {
            itemBinding.listener?.onGroupClicked(item)
        }

    }

}

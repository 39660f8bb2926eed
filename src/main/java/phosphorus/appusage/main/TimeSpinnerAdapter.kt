package phosphorus.appusage.main

import android.content.Context
import android.widget.ArrayAdapter
import phosphorus.appusage.R
import phosphorus.appusage.stats.timeRange.RangeType

/** The ranges in RangeType's order, so a position is a RangeType ordinal. */
class TimeSpinnerAdapter(context: Context, layout: Int) : ArrayAdapter<String>(
    context, layout, android.R.id.text1,
    RangeType.values().map { context.getString(if (it == RangeType.DAILY) R.string.daily else R.string.weekly) }
)

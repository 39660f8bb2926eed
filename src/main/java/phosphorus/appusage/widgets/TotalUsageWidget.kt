package phosphorus.appusage.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import phosphorus.appusage.R
import phosphorus.appusage.main.MainApp
import phosphorus.appusage.stats.timeRange.DailyRangeDecorator
import phosphorus.appusage.storage.AppDatabase
import phosphorus.appusage.storage.repo.HistoricalUsageRepository
import phosphorus.appusage.utils.StatUtils
import phosphorus.appusage.utils.UnitUtils
import org.joda.time.LocalDate
import java.util.concurrent.Executors

/** The home-screen widget: today's total and its share of the total limit; refresh reloads it. */
class TotalUsageWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // off the main thread, as the database needs; a direct call (not a broadcast) has no pending result
        val pending: PendingResult? = goAsync()
        Executors.newSingleThreadExecutor().execute {
            // finish() in finally releases the broadcast even when update throws.
            try {
                update(context, appWidgetManager, appWidgetIds)
            } finally {
                pending?.finish()
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_REFRESH) {
            val manager = AppWidgetManager.getInstance(context)
            // Refresh updates every placed instance of this widget, not only the tapped one.
            onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, TotalUsageWidget::class.java)))
        } else {
            // Other actions, including the system's update broadcast, go to AppWidgetProvider,
            // which calls onUpdate.
            super.onReceive(context, intent)
        }
    }

    companion object {
        const val ACTION_REFRESH = "phosphorus.appusage.widgets.REFRESH"

        /** Reads today's usage and the total limit; runs off the main thread. */
        fun update(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
            val app = context.applicationContext as MainApp
            val database = AppDatabase.get(app)
            val repository = HistoricalUsageRepository(database, app.packageManager, StatUtils.getUsageStatsManager(app))
            // Total milliseconds over today's range as DailyRangeDecorator defines it.
            val total = repository.getStatisticListData(DailyRangeDecorator(context).getDateRange(LocalDate.now())).totalUsageMilli
            // A disabled total limit counts as no limit.
            val limit = database.appDao().getAppLimitSync("total")?.takeIf { it.isEnabled }
            val views = RemoteViews(context.packageName, R.layout.total_usage_widget_today_only).apply {
                setTextViewText(R.id.usage, UnitUtils.formatDuration(total, context, false))
                // A 2 h limit gives max 7_200_000; 30 min used sets progress 1_800_000, a quarter
                // of the bar. With no enabled limit the max is 0.
                setProgressBar(R.id.progress, (limit?.limitInMillisecond ?: 0L).toInt(), total.toInt(), false)
                // Request code 0 with this explicit intent, so every instance shares one
                // PendingIntent. Immutable, since nothing fills the intent in later.
                setOnClickPendingIntent(R.id.refresh, PendingIntent.getBroadcast(context, 0,
                    Intent(context, TotalUsageWidget::class.java).setAction(ACTION_REFRESH), PendingIntent.FLAG_IMMUTABLE))
            }
            // The same views go to every given id.
            appWidgetManager.updateAppWidget(appWidgetIds, views)
        }
    }
}

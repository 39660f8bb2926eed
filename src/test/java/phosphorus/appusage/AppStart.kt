package phosphorus.appusage

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.app.NotificationManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsageStatsManager
import phosphorus.appusage.main.MainActivity
import phosphorus.appusage.stats.UsageStatsWrapper
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The program's start, with Robolectric as the phone: `mvn -q test -Dtest=AppStart [-Dscreen=NAME]`.
 * Loads `stubs/phone.csv` into the PackageManager and UsageStatsManager shadows, starts MainApp and
 * MainActivity through their lifecycle, prints the texts shown and saves `target/screenshot.png`.
 * `-Dscreen` names a menu item id (e.g. `menu_web`), opened through the `FRAGMENT_ID` extra, or a
 * detail screen: `app:<package>` or `group:<category>` (e.g. `group:SOCIAL`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStart {
    @Test
    fun start() {
        // Without -Dscreen the property is null and the statistics screen opens.
        val activity = launch(System.getProperty("screen")).get()
        shownTexts(activity.window.decorView).forEach { println(it) }
        println("screenshot: " + screenshot(activity.window.decorView, File("target/screenshot.png")))
    }

    companion object {
        /** Loads [file]'s phone, its events on [today]. */
        fun loadPhone(file: File = File("stubs/phone.csv"), today: LocalDate = LocalDate.now()) {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val usage = shadowOf(context.getSystemService(UsageStatsManager::class.java))
            val packages = shadowOf(context.packageManager)
            // the user has given the app usage access
            shadowOf(context.getSystemService(AppOpsManager::class.java))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
            // Rows are "app,package,label[,CATEGORY]" or "event,package,EVENT_TYPE,time"; blank
            // lines and lines starting with # are skipped. Fields split on every comma, so a label
            // cannot contain one.
            file.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.forEach { line ->
                val f = line.split(",")
                when (f[0]) {
                    "app" -> packages.installPackage(PackageInfo().apply {
                        packageName = f[1]
                        applicationInfo = ApplicationInfo().apply {
                            packageName = f[1]
                            nonLocalizedLabel = f[2]
                            flags = ApplicationInfo.FLAG_INSTALLED
                            // The category is looked up by name, e.g. SOCIAL becomes
                            // ApplicationInfo.CATEGORY_SOCIAL; an unknown name throws
                            // NoSuchFieldException.
                            if (f.size > 3) category = ApplicationInfo::class.java.getField("CATEGORY_" + f[3]).getInt(null)
                        }
                    }).also { packages.setApplicationIcon(f[1], ColorDrawable(Color.HSVToColor(floatArrayOf((f[1].hashCode() and 0xff) * 360f / 256, .6f, .8f)))) }
                    "event" -> usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                        .setPackage(f[1])
                        .setEventType(UsageEvents.Event::class.java.getField(f[2]).getInt(null))
                        .setTimeStamp(LocalTime.parse(f[3]).atDate(today)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
                        .build())
                }
            }
        }

        fun launch(screen: String? = null): ActivityController<MainActivity> {
            loadPhone()
            val context = ApplicationProvider.getApplicationContext<Context>()
            val intent = Intent(context, MainActivity::class.java)
            // Plain names are menu ids passed as FRAGMENT_ID; names with ':' are detail screens
            // opened after launch. getIdentifier gives 0 for an unknown name.
            if (!screen.isNullOrEmpty() && ':' !in screen) {
                intent.putExtra("FRAGMENT_ID", context.resources.getIdentifier(screen, "id", context.packageName))
            }
            // setup() takes the activity through create, start, resume and visible.
            val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
            settle()
            // detail screens open as a tap on the statistics screen opens them
            val activity = controller.get()
            when (screen?.substringBefore(':')) {
                "app" -> activity.startAppDetail(UsageStatsWrapper(0, "", screen.substringAfter(':'), 0, 0, 0))
                "group" -> activity.startGroupDetail(screen.substringAfter(':'))
            }
            // Settles again so the detail screen's own loads land.
            settle()
            return controller
        }

        /** Runs [block] off the main thread, where Room allows its synchronous calls. */
        fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

        /** Parameters for running a worker directly: no WorkManager test artifact fits work-runtime 2.7. */
        fun workerParameters(): WorkerParameters = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(),
            Data.EMPTY, emptyList<String>(), WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), null, null, null) as WorkerParameters

        /** Lets the screens' background loads finish and post their results. */
        fun settle(until: () -> Boolean = { false }) {
            // At most 30 rounds of idling the main looper and sleeping 20 ms so background threads
            // can post, about 600 ms in all; returns early once [until] holds.
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idle()
                if (until()) return
                Thread.sleep(20)
            }
            // Flushes whatever was posted during the last sleep.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** What [block] leaves thrown and uncaught on any thread, where it would end the app. */
        fun uncaught(block: () -> Unit): List<Throwable> {
            // Synchronized because the handler may run on any thread.
            val thrown = java.util.Collections.synchronizedList(ArrayList<Throwable>())
            val before = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
            // The previous handler is restored even if [block] throws.
            try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
            return thrown
        }

        /**
         * Refuses the notification prompt that [activity] shows and taps Done on the explanation:
         * the notification settings open, and the app comes back only once notifications are on.
         */
        fun refuseNotificationsThenAllowThemInTheSettings(activity: Activity) {
            val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
            // Drains every activity started so far; the first call discards earlier starts so
            // later checks see only what follows.
            val started = { generateSequence { shadowOf(activity).nextStartedActivity }.toList() }
            started()
            val request = shadowOf(activity).lastRequestedPermission
            // Answers the pending permission request as denied.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            settle()
            (ShadowDialog.getLatestDialog() as Dialog).findViewById<View>(R.id.btn_done).performClick()
            assertTrue(started().any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS })
            // Two seconds pass with notifications still off, and the app must not come back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(started().none { it.hasExtra("FEATURE_ROUTER") })

            notifications.setNotificationsEnabled(true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Exactly one return to the app, routed to VIDEO_LIMITER.
            assertEquals("VIDEO_LIMITER", started().single { it.hasExtra("FEATURE_ROUTER") }.getStringExtra("FEATURE_ROUTER"))
        }

        /** The texts of the visible text views, in layout order. */
        fun shownTexts(view: View): List<String> = when {
            // A hidden view drops its whole subtree; only each view's own visibility is checked.
            view.visibility != View.VISIBLE -> emptyList()
            // Blank texts are left out.
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun screenshot(view: View, file: File): File {
            // createBitmap throws for a zero width or height, as a view has before layout; 1 keeps
            // the screenshot from failing.
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality argument is ignored.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }
    }
}

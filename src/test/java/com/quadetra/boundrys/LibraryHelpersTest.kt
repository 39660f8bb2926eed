package com.quadetra.boundrys

import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import com.quadetra.boundrys.artemis.behavior.violations.PlatformMapper
import com.quadetra.boundrys.artemis.services.helper.isAppUsingAdLibrary
import com.quadetra.boundrys.lib.overlay.data.BoundaryPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryHelpersTest {
    @Test
    fun platformMapperNeedsTheExactName() {
        assertEquals(3, PlatformMapper.getIdForPlatform("Youtube & TikTok"))
        assertNull(PlatformMapper.getIdForPlatform("youtube"))
    }

    @Test
    fun adLibraryIsFoundByPermissionOrService() {
        assertTrue(isAppUsingAdLibrary(PackageInfo().apply { requestedPermissions = arrayOf("com.google.android.gms.permission.AD_ID") }))
        assertFalse(isAppUsingAdLibrary(PackageInfo().apply { requestedPermissions = arrayOf("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE") }))
        assertTrue(isAppUsingAdLibrary(PackageInfo().apply {
            services = arrayOf(ServiceInfo().apply { name = "x.com.google.android.gms.ads.MobileAdsService" })
        }))
        assertFalse(isAppUsingAdLibrary(PackageInfo().apply { requestedPermissions = arrayOf("android.permission.CAMERA") }))
    }

    @Test
    fun policyRunnerKeepsTheNudgeIntervalAndMatchesApksAndWebsites() {
        val runner = BoundaryPolicy("b1", "Evenings", 3_600_000, nudgeInterval = 600_000, boundaryActive = true,
            boundaryLimitCounter = 5).toPolicyRunner()
        assertEquals(600_000L, runner.nudgeIntervalLimit)
        assertEquals(0L, runner.boundaryLimitCounter)
        assertTrue(runner.boundaryActive)
        runner.limitedApks = hashSetOf("com.example.video")
        runner.limitedWebsites = hashSetOf("https://news.example")
        assertTrue(runner.containsApk("com.example.video"))
        assertTrue(runner.containsApk("https://news.example/today"))
        assertFalse(runner.containsApk("com.example.video.lite"))
    }
}

package com.quadetra.boundrys.artemis.aws

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.result.AuthSessionResult
import com.amplifyframework.core.Amplify
import com.amplifyframework.core.AmplifyConfiguration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AmplifyAuthStandIn
import stubs.AndroidKeyStoreStandIn
import stubs.CognitoIdentityStandIn
import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference

/** The library's aws helpers: sign-in through Amplify, keystore crypto and the API client. */
@RunWith(RobolectricTestRunner::class)
class AwsHelpersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs.add(message) }
    }

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        Timber.plant(tree)
    }

    @After
    fun tearDown() = Timber.uproot(tree)

    @Test
    fun authenticationSignsUpSignsInByPasswordAndFallsBackToTheStoredCredentials() {
        val auth = AmplifyAuthStandIn()
        Amplify.addPlugin(auth)
        Amplify.configure(AmplifyConfiguration.fromJson(JSONObject().put("auth",
            JSONObject().put("plugins", JSONObject().put(auth.pluginKey, JSONObject())))), context)

        Authentication(WeakReference(context), "ada@example.com", "first-pass").signUp("first-pass")
        Authentication(WeakReference(context), "ada@example.com", "wrong").signIn()
        assertNull(Amplify.Auth.currentUser)
        assertTrue(logs.last(), logs.last().contains("could not be logged in: Incorrect username or password"))

        // the credentials saved on construction sign in once the given ones are gone
        val stored = Authentication(WeakReference(context), "ada@example.com", "first-pass")
        stored.user = null
        stored.signIn()
        assertEquals("ada@example.com", Amplify.Auth.currentUser.username)

        val session = { id: AuthSessionResult<String> -> AWSCognitoAuthSession(true, id,
            AuthSessionResult.success(BasicAWSCredentials("key", "secret")), AuthSessionResult.success("sub"), AuthSessionResult.success(null)) }
        stored.authResultResolver(session(AuthSessionResult.success("us-west-1:id")))
        assertEquals("IdentityId = us-west-1:id", logs.last())
        stored.authResultResolver(session(AuthSessionResult.failure(AuthException("gone", "retry"))))
        assertTrue(logs.last().startsWith("IdentityId not found"))
    }

    @Test
    fun cryptoManagerRoundTripsWithItsAliasKeyAndRefusesShortInput() {
        val data = "screen time".toByteArray()
        val encrypted = CryptoManager("metrics").encryptData(data)
        assertFalse(encrypted.copyOfRange(16, encrypted.size).contentEquals(data))
        // a later instance finds the same key under the alias
        assertArrayEquals(data, CryptoManager("metrics").decryptData(encrypted))
        assertThrows(IllegalArgumentException::class.java) { CryptoManager("metrics").decryptData(ByteArray(8)) }
    }

    @Test
    fun utilPresignsAnHourLongPutUrlWithTheIdentitysCredentialsAndKnowsMimeTypes() {
        CognitoIdentityStandIn().start(File("target")).use { cognito ->
            val url = Uri.parse(Util().generates3ShareUrl(context, "/data/metrics/day.json", "uploads/day.json"))
            assertEquals("unprocessed-boundaries-metrics-prod.s3.us-west-1.amazonaws.com", url.host)
            assertEquals("/uploads/day.json", url.path)
            assertEquals("application/json", url.getQueryParameter("response-content-type"))
            assertTrue(url.getQueryParameter("X-Amz-Expires")!!.toInt() in 3590..3600)
            // signed with the keys the identity service handed out
            assertTrue(url.getQueryParameter("X-Amz-Credential")!!.startsWith(cognito.issued.values.single() + "/"))
        }
        assertNull(Util().getMimeType("/data/metrics/day"))
    }

    @Test
    fun apiClientBuildsRetrofitOnItsBaseUrl() {
        assertEquals("https://bucket.example/", APIClient.client!!.baseUrl().toString())
    }
}

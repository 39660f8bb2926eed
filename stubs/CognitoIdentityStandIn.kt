package stubs

import com.amazonaws.regions.RegionUtils
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Stand-in for the Cognito identity service (a sign-in service, not rebuilt), on loopback over
 * TLS with a certificate made here by the JDK's keytool and trusted by this process. It answers
 * GetId with a new identity per pool and GetCredentialsForIdentity with fresh temporary keys,
 * kept in [issued]. The setting that points the AWS SDK at it is the SDK's regions override file
 * (system property `com.amazonaws.regions.RegionUtils.fileOverride`), written by [start] for
 * [region] with this server as its cognito-identity endpoint and S3's usual host.
 */
class CognitoIdentityStandIn(val region: String = "us-west-1") : AutoCloseable {
    /** identity id to the access key id handed out for it */
    val issued = mutableMapOf<String, String>()
    private lateinit var server: HttpsServer

    fun start(dir: File): CognitoIdentityStandIn {
        val store = File(dir, "cognito-stand-in.p12").apply { delete() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-alias", "localhost", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "stand-in").inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "stand-in".toCharArray()) } }
        val tls = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "stand-in".toCharArray()) }.keyManagers,
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(keys) }.trustManagers, null)
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.socketFactory)

        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.createContext("/") { exchange ->
            val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
            val (status, body) = when (exchange.requestHeaders.getFirst("X-Amz-Target")?.substringAfter('.')) {
                "GetId" -> 200 to JSONObject().put("IdentityId", region + ":" + UUID.randomUUID())
                "GetCredentialsForIdentity" -> {
                    // Any IdentityId gets credentials here, even one GetId never handed out;
                    // Cognito answers ResourceNotFoundException for those.
                    val id = request.optString("IdentityId")
                    val key = "ASIA" + UUID.randomUUID().toString().replace("-", "").take(16).uppercase()
                    issued[id] = key
                    200 to JSONObject().put("IdentityId", id).put("Credentials", JSONObject().put("AccessKeyId", key)
                        .put("SecretKey", UUID.randomUUID().toString()).put("SessionToken", UUID.randomUUID().toString())
                        .put("Expiration", System.currentTimeMillis() / 1000 + 3600))
                }
                else -> 400 to JSONObject().put("__type", "UnknownOperationException")
            }
            val bytes = body.toString().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()

        val regions = File(dir, "regions-override.xml")
        regions.writeText("<XML><Regions><Region><Name>$region</Name><Domain>amazonaws.com</Domain>" +
            endpoint("cognito-identity", "localhost:${server.address.port}") + endpoint("s3", "s3.$region.amazonaws.com") +
            "</Region></Regions></XML>")
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.path)
        RegionUtils.init()
        return this
    }

    private fun endpoint(service: String, host: String) =
        "<Endpoint><ServiceName>$service</ServiceName><Http>false</Http><Https>true</Https><Hostname>$host</Hostname></Endpoint>"

    override fun close() {
        server.stop(0)
        System.clearProperty("com.amazonaws.regions.RegionUtils.fileOverride")
    }
}

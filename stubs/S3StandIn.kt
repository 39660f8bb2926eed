package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/**
 * Stand-in for the S3 service (it can't be had here), path-style on loopback, for the S3 client
 * calls that run through `aws.sdk.kotlin.services.s3.serde`. It keeps buckets with their
 * configuration bodies per subresource and id (put, get, delete; 404 with S3's error XML when
 * absent), versioning with object versions and delete markers, objects with storage class, copy,
 * multipart uploads and their parts, per-object subresources (retention, acl), restore requests
 * and the responses forwarded by WriteGetObjectResponse. Requests are not authenticated.
 */
class S3StandIn(val owner: String = "111122223333") : AutoCloseable {
    class Obj(val body: ByteArray, val storageClass: String, val versionId: String, val deleteMarker: Boolean = false,
              val parts: List<Int> = emptyList(), val modified: Long = System.currentTimeMillis())
    class Forwarded(val headers: Map<String, String>, val body: ByteArray)

    val buckets = mutableSetOf<String>()
    /** bucket to subresource/id to body */
    val configs = mutableMapOf<String, MutableMap<String, ByteArray>>()
    /** bucket/key to versions, newest last */
    val objects = mutableMapOf<String, MutableList<Obj>>()
    /** bucket/key?subresource to body */
    val objectConfigs = mutableMapOf<String, ByteArray>()
    val uploads = mutableMapOf<String, MutableMap<Int, ByteArray>>()
    val restores = mutableMapOf<String, ByteArray>()
    /** request token to the response forwarded to the requester */
    val forwarded = mutableMapOf<String, Forwarded>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex -> ex.use { synchronized(this@S3StandIn) { handle(it) } } }
        start()
    }
    val endpoint = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath.trim('/').split("/", limit = 2).map { URLDecoder.decode(it, "UTF-8") }
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        val body = ex.requestBody.readBytes()
        val bucket = path[0]
        val key = path.getOrNull(1)
        val method = ex.requestMethod
        if (bucket == "WriteGetObjectResponse") {
            val headers = ex.requestHeaders.filterKeys { it.lowercase().startsWith("x-amz-") }
                .map { it.key.lowercase() to it.value.joinToString(",") }.toMap()
            forwarded[headers.getValue("x-amz-request-token")] = Forwarded(headers, body)
            return reply(ex, 200)
        }
        if (method == "PUT" && key == null && query.isEmpty()) {
            buckets += bucket
            return reply(ex, 200)
        }
        if (bucket !in buckets) return error(ex, 404, "NoSuchBucket", "The specified bucket does not exist")
        val expected = ex.requestHeaders.getFirst("x-amz-expected-bucket-owner")
        if (expected != null && expected != owner) return error(ex, 403, "AccessDenied", "Access Denied")
        if (key == null) bucketRequest(ex, bucket, method, query, body) else objectRequest(ex, bucket, key, method, query, body)
    }

    private fun bucketRequest(ex: HttpExchange, bucket: String, method: String, query: Map<String, String>, body: ByteArray) {
        if (method == "HEAD") return reply(ex, 200)
        if ("versions" in query) return reply(ex, 200, listVersions(bucket))
        val sub = query.keys.firstOrNull { it != "id" && it != "x-id" } ?: return error(ex, 400, "InvalidRequest", "No subresource")
        val name = sub + (query["id"]?.let { "/$it" } ?: "")
        val stored = configs.getOrPut(bucket) { mutableMapOf() }
        when (method) {
            "PUT" -> { stored[name] = body; reply(ex, 200) }
            "GET" -> stored[name]?.let { reply(ex, 200, it) } ?: when (sub) {
                "versioning" -> reply(ex, 200, "<VersioningConfiguration/>".toByteArray())
                else -> error(ex, 404, missingCode(sub), "The $sub configuration does not exist")
            }
            "DELETE" -> if (stored.remove(name) != null) reply(ex, 204) else error(ex, 404, missingCode(sub), "The $sub configuration does not exist")
            else -> error(ex, 405, "MethodNotAllowed", "The specified method is not allowed")
        }
    }

    private fun missingCode(sub: String) = when (sub) {
        "lifecycle" -> "NoSuchLifecycleConfiguration"
        "tagging" -> "NoSuchTagSet"
        "website" -> "NoSuchWebsiteConfiguration"
        "replication" -> "ReplicationConfigurationNotFoundError"
        "ownershipControls" -> "OwnershipControlsNotFoundError"
        "object-lock" -> "ObjectLockConfigurationNotFoundError"
        else -> "NoSuchConfiguration"
    }

    private fun versioningEnabled(bucket: String) =
        configs[bucket]?.get("versioning")?.let { String(it).contains("<Status>Enabled</Status>") } == true

    private fun objectRequest(ex: HttpExchange, bucket: String, key: String, method: String, query: Map<String, String>, body: ByteArray) {
        val id = "$bucket/$key"
        val versions = objects.getOrPut(id) { mutableListOf() }
        // Reads always see the newest version, and a versionId in the query is ignored; S3 would
        // read or delete that version itself.
        val current = versions.lastOrNull()?.takeIf { !it.deleteMarker }
        val versionId = if (versioningEnabled(bucket)) UUID.randomUUID().toString() else "null"
        val sub = listOf("retention", "acl", "tagging", "legal-hold").firstOrNull { it in query }
        when {
            sub != null && method == "PUT" -> { objectConfigs["$id?$sub"] = body; reply(ex, 200) }
            sub != null -> objectConfigs["$id?$sub"]?.let { reply(ex, 200, it) } ?: error(ex, 404, "NoSuchObjectLockConfiguration", "No $sub for $key")
            method == "POST" && "uploads" in query -> {
                val upload = UUID.randomUUID().toString()
                uploads[upload] = sortedMapOf()
                reply(ex, 200, "<InitiateMultipartUploadResult><Bucket>$bucket</Bucket><Key>${esc(key)}</Key><UploadId>$upload</UploadId></InitiateMultipartUploadResult>".toByteArray())
            }
            method == "PUT" && "uploadId" in query -> {
                val parts = uploads[query["uploadId"]] ?: return error(ex, 404, "NoSuchUpload", "The specified upload does not exist")
                parts[query.getValue("partNumber").toInt()] = body
                // This ETag is the array's hash code, not the part's MD5 that S3 gives.
                ex.responseHeaders.add("ETag", "\"${body.contentHashCode()}\"")
                reply(ex, 200)
            }
            method == "POST" && "uploadId" in query -> {
                val parts = uploads.remove(query["uploadId"]) ?: return error(ex, 404, "NoSuchUpload", "The specified upload does not exist")
                // The part list in the request body is ignored, and every uploaded part is joined
                // in part-number order; S3 joins only the listed parts and rejects any but the
                // last under 5 MiB.
                versions += Obj(parts.values.fold(ByteArray(0)) { a, b -> a + b }, "STANDARD", versionId, parts = parts.values.map { it.size })
                reply(ex, 200, "<CompleteMultipartUploadResult><Bucket>$bucket</Bucket><Key>${esc(key)}</Key><ETag>\"${parts.size}\"</ETag></CompleteMultipartUploadResult>".toByteArray())
            }
            method == "POST" && "restore" in query -> {
                if (current == null) return error(ex, 404, "NoSuchKey", "The specified key does not exist.")
                restores[id] = body
                reply(ex, 202)
            }
            method == "PUT" && ex.requestHeaders.getFirst("x-amz-copy-source") != null -> {
                val source = URLDecoder.decode(ex.requestHeaders.getFirst("x-amz-copy-source"), "UTF-8").trimStart('/').substringBefore("?")
                val from = objects[source]?.lastOrNull()?.takeIf { !it.deleteMarker }
                    ?: return error(ex, 404, "NoSuchKey", "The specified key does not exist.")
                // A restore request counts at once, while in S3 the object stays archived until
                // the restore has finished.
                if (from.storageClass in setOf("GLACIER", "DEEP_ARCHIVE") && source !in restores)
                    return error(ex, 403, "ObjectNotInActiveTierError", "The source object of the COPY action is not in the active tier")
                versions += Obj(from.body, "STANDARD", versionId)
                reply(ex, 200, "<CopyObjectResult><ETag>\"${from.body.contentHashCode()}\"</ETag></CopyObjectResult>".toByteArray())
            }
            method == "PUT" -> {
                versions += Obj(body, ex.requestHeaders.getFirst("x-amz-storage-class") ?: "STANDARD", versionId)
                ex.responseHeaders.add("x-amz-version-id", versionId)
                reply(ex, 200)
            }
            method == "DELETE" -> {
                if (versioningEnabled(bucket)) versions += Obj(ByteArray(0), "STANDARD", versionId, deleteMarker = true)
                else versions.clear()
                reply(ex, 204)
            }
            current == null -> error(ex, 404, "NoSuchKey", "The specified key does not exist.")
            "attributes" in query -> reply(ex, 200, ("<GetObjectAttributesResponse><StorageClass>${current.storageClass}</StorageClass>" +
                "<ObjectSize>${current.body.size}</ObjectSize>" + (if (current.parts.isEmpty()) "" else
                "<ObjectParts><TotalPartsCount>${current.parts.size}</TotalPartsCount>" + current.parts.mapIndexed { i, size ->
                    "<Part><PartNumber>${i + 1}</PartNumber><Size>$size</Size></Part>" }.joinToString("") + "</ObjectParts>") +
                "</GetObjectAttributesResponse>").toByteArray())
            method == "HEAD" -> reply(ex, 200)
            else -> reply(ex, 200, current.body)
        }
    }

    private fun listVersions(bucket: String): ByteArray {
        val entries = objects.filterKeys { it.startsWith("$bucket/") }.flatMap { (id, versions) ->
            val key = esc(id.removePrefix("$bucket/"))
            versions.mapIndexed { i, v ->
                val common = "<Key>$key</Key><VersionId>${v.versionId}</VersionId><IsLatest>${i == versions.lastIndex}</IsLatest>" +
                    "<LastModified>${java.time.Instant.ofEpochMilli(v.modified)}</LastModified><Owner><ID>$owner</ID></Owner>"
                if (v.deleteMarker) "<DeleteMarker>$common</DeleteMarker>" else "<Version>$common<Size>${v.body.size}</Size></Version>"
            }
        }
        return "<ListVersionsResult><Name>$bucket</Name>${entries.joinToString("")}</ListVersionsResult>".toByteArray()
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun error(ex: HttpExchange, status: Int, code: String, message: String) = reply(ex, status,
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>${esc(message)}</Message><RequestId>${UUID.randomUUID()}</RequestId></Error>".toByteArray())

    private fun reply(ex: HttpExchange, status: Int, body: ByteArray? = null) {
        if (body != null) ex.responseHeaders.add("Content-Type", "application/xml")
        val sent = body?.takeIf { it.isNotEmpty() && ex.requestMethod != "HEAD" && status != 204 }
        ex.sendResponseHeaders(status, sent?.size?.toLong() ?: -1)
        sent?.let { ex.responseBody.write(it) }
    }
}

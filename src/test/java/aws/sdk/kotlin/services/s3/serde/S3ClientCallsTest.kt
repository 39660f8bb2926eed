package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.runtime.auth.credentials.StaticCredentialsProvider
import aws.sdk.kotlin.services.s3.*
import aws.sdk.kotlin.services.s3.model.*
import aws.smithy.kotlin.runtime.content.ByteStream
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.S3StandIn

/**
 * The S3 client calls that run through this tree's serde classes, against the stand-in on loopback.
 * Robolectric because android-all is on the test classpath and the SDK then takes the JVM for Android.
 */
@RunWith(RobolectricTestRunner::class)
class S3ClientCallsTest {
    /**
     * A new server per test instance; JUnit creates a fresh instance for each test, so buckets
     * never carry over between tests.
     */
    private val s3 = S3StandIn()
    private val client = S3Client {
        // The region is still used in request signing, even though the endpoint is fixed.
        region = "us-east-1"
        endpointUrl = Url.parse(s3.endpoint)
        // Path style keeps the bucket in the path (endpoint/b/key), so every request goes to the
        // one loopback host instead of a per-bucket host name.
        forcePathStyle = true
        // Fixed credentials, so requests are signed without any lookup in the environment.
        credentialsProvider = StaticCredentialsProvider { accessKeyId = "AKIDTEST"; secretAccessKey = "secret" }
    }

    @After
    fun close() {
        // Closes the client first, then the server it talks to.
        client.close()
        s3.close()
    }

    /**
     * A bucket's stored configuration body as text, or null when the bucket or name is absent.
     * Names used below: "inventory/<id>", "metrics/<id>", "tagging", "lifecycle", "notification",
     * "website".
     */
    private fun stored(bucket: String, name: String) = s3.configs[bucket]?.get(name)?.let { String(it) }

    /**
     * Returns the S3Exception if it is a T; any other exception propagates. block is not suspend,
     * so callers wrap suspend calls in runBlocking.
     */
    private inline fun <reified T : S3Exception> expect(block: () -> Unit): T {
        try {
            block()
        } catch (e: S3Exception) {
            if (e is T) return e
            throw e
        }
        // fail throws; the throw after it only satisfies the return type.
        fail("no ${T::class.simpleName}")
        throw IllegalStateException()
    }

    /**
     * Shared by several tests. Its id holds a space, which must survive as a query parameter and
     * shows up in the stored name.
     */
    private val inventory = InventoryConfiguration {
        id = "daily report"
        isEnabled = true
        includedObjectVersions = InventoryIncludedObjectVersions.Current
        filter = InventoryFilter { prefix = "logs/" }
        schedule = InventorySchedule { frequency = InventoryFrequency.Daily }
        destination = InventoryDestination {
            s3BucketDestination = InventoryS3BucketDestination {
                bucket = "arn:aws:s3:::reports"
                format = InventoryFormat.Csv
                prefix = "inv"
                // SSE-KMS serializes under the hyphenated element <SSE-KMS>, checked in the put
                // test.
                encryption = InventoryEncryption { ssekms = Ssekms { keyId = "key-1" } }
            }
        }
    }

    /**
     * HEAD errors have no body, so they are told apart by status alone; other calls carry an error
     * code.
     */
    @Test
    fun headBucketFindsTheBucketOrSaysNotFoundOrFails() = runBlocking<Unit> {
        client.createBucket { bucket = "photos" }
        client.headBucket { bucket = "photos" }
        // With no body to parse, a missing bucket must still map to the modeled NotFound.
        expect<NotFound> { runBlocking { client.headBucket { bucket = "missing" } } }
        // A mismatched expected owner gets 403, which must not be mapped to NotFound.
        val denied = expect<S3Exception> { runBlocking { client.headBucket { bucket = "photos"; expectedBucketOwner = "999" } } }
        assertFalse(denied is NotFound)
        // The status is read from the raw HTTP response, since a HEAD error gives no error code.
        assertEquals(403, denied.sdkErrorMetadata.protocolResponse.let { (it as aws.smithy.kotlin.runtime.http.response.HttpResponse).status.value })
        // a non-HEAD error carries S3's XML body, which the error path parses
        val noSuch = expect<S3Exception> { runBlocking { client.deleteBucketLifecycle { bucket = "missing" } } }
        assertEquals("NoSuchBucket", noSuch.sdkErrorMetadata.errorCode)
    }

    /**
     * Each of six configurations is put, deleted, then deleted again to reach its error path.
     */
    @Test
    fun deletesEachBucketConfiguration() = runBlocking<Unit> {
        client.createBucket { bucket = "b" }
        client.putBucketInventoryConfiguration { bucket = "b"; id = "daily report"; inventoryConfiguration = inventory }
        client.putBucketLifecycleConfiguration {
            bucket = "b"
            lifecycleConfiguration = BucketLifecycleConfiguration {
                rules = listOf(LifecycleRule { id = "old"; status = ExpirationStatus.Enabled; filter = LifecycleRuleFilter.Prefix("tmp/"); expiration = LifecycleExpiration { days = 7 } })
            }
        }
        client.putBucketMetricsConfiguration { bucket = "b"; id = "all"; metricsConfiguration = MetricsConfiguration { id = "all" } }
        client.putBucketReplication {
            bucket = "b"
            replicationConfiguration = ReplicationConfiguration {
                role = "arn:aws:iam::1:role/r"
                rules = listOf(ReplicationRule { status = ReplicationRuleStatus.Enabled; destination = Destination { bucket = "arn:aws:s3:::copy" } })
            }
        }
        client.putBucketTagging { bucket = "b"; tagging = Tagging { tagSet = listOf(Tag { key = "team"; value = "a" }) } }
        client.putBucketWebsite { bucket = "b"; websiteConfiguration = WebsiteConfiguration { indexDocument = IndexDocument { suffix = "index.html" } } }
        // One stored entry per configuration.
        assertEquals(6, s3.configs.getValue("b").size)

        client.deleteBucketInventoryConfiguration { bucket = "b"; id = "daily report" }
        client.deleteBucketLifecycle { bucket = "b" }
        client.deleteBucketMetricsConfiguration { bucket = "b"; id = "all" }
        client.deleteBucketReplication { bucket = "b" }
        client.deleteBucketTagging { bucket = "b" }
        client.deleteBucketWebsite { bucket = "b" }
        // Every delete removed its entry.
        assertTrue(s3.configs.getValue("b").isEmpty())

        // deleting again reaches each error path with S3's error code
        val codes = listOf<suspend () -> Unit>(
            { client.deleteBucketInventoryConfiguration { bucket = "b"; id = "daily report" } },
            { client.deleteBucketLifecycle { bucket = "b" } },
            { client.deleteBucketMetricsConfiguration { bucket = "b"; id = "all" } },
            { client.deleteBucketReplication { bucket = "b" } },
            { client.deleteBucketTagging { bucket = "b" } },
            { client.deleteBucketWebsite { bucket = "b" } },
        ).map { call -> expect<S3Exception> { runBlocking { call() } }.sdkErrorMetadata.errorCode }
        // One error code per call, in call order; the codes differ between configuration kinds.
        assertEquals(listOf("NoSuchConfiguration", "NoSuchLifecycleConfiguration", "NoSuchConfiguration",
            "ReplicationConfigurationNotFoundError", "NoSuchTagSet", "NoSuchWebsiteConfiguration"), codes)
        // a bucket owner mismatch is refused before anything is deleted
        expect<S3Exception> { runBlocking { client.deleteBucketWebsite { bucket = "b"; expectedBucketOwner = "999" } } }
    }

    /**
     * Checks the XML bodies the serializers write, then the error paths of two puts, then
     * versioning read back.
     */
    @Test
    fun putsWriteTheConfigurationBodiesAndVersioningReadsBack() = runBlocking<Unit> {
        client.createBucket { bucket = "b" }
        client.putBucketInventoryConfiguration { bucket = "b"; id = "daily report"; inventoryConfiguration = inventory }
        // Stored under its id, space included.
        val inv = stored("b", "inventory/daily report")!!
        // Checks both the hyphenated element name and its nesting around KeyId.
        assertTrue(inv, inv.contains("<SSE-KMS><KeyId>key-1</KeyId></SSE-KMS>"))
        assertTrue(inv, inv.contains("<Filter><Prefix>logs/</Prefix></Filter>"))
        assertTrue(inv, inv.contains("<Schedule><Frequency>Daily</Frequency></Schedule>"))
        assertTrue(inv, inv.contains("<Bucket>arn:aws:s3:::reports</Bucket>"))

        client.putBucketMetricsConfiguration {
            bucket = "b"; id = "docs"
            metricsConfiguration = MetricsConfiguration { id = "docs"; filter = MetricsFilter.Prefix("docs/") }
        }
        // The Prefix member of the metrics filter union writes a <Prefix> element.
        assertTrue(stored("b", "metrics/docs")!!.contains("<Prefix>docs/</Prefix>"))

        client.putBucketTagging { bucket = "b"; tagging = Tagging { tagSet = listOf(Tag { key = "team"; value = "a&b" }) } }
        // The & in a tag value must be escaped as &amp; in the body.
        assertTrue(stored("b", "tagging")!!.contains("<Tag><Key>team</Key><Value>a&amp;b</Value></Tag>"))

        client.putBucketLifecycleConfiguration {
            bucket = "b"
            lifecycleConfiguration = BucketLifecycleConfiguration {
                rules = listOf(LifecycleRule { id = "old"; status = ExpirationStatus.Enabled; filter = LifecycleRuleFilter.Prefix("tmp/"); expiration = LifecycleExpiration { days = 7 } })
            }
        }
        client.putBucketNotificationConfiguration {
            bucket = "b"
            notificationConfiguration = NotificationConfiguration {
                lambdaFunctionConfigurations = listOf(LambdaFunctionConfiguration {
                    lambdaFunctionArn = "arn:aws:lambda:us-east-1:1:function:f"; events = listOf(Event.S3ObjectCreated)
                })
            }
        }
        client.putBucketWebsite { bucket = "b"; websiteConfiguration = WebsiteConfiguration { indexDocument = IndexDocument { suffix = "index.html" } } }
        assertTrue(stored("b", "lifecycle")!!.contains("<Days>7</Days>"))
        assertTrue(stored("b", "notification")!!.contains("function:f"))
        assertTrue(stored("b", "website")!!.contains("index.html"))
        // the put response deserializers turn an error status into S3's error
        val missing = expect<S3Exception> { runBlocking { client.putBucketWebsite { bucket = "none"; websiteConfiguration = WebsiteConfiguration { } } } }
        // An empty website body and a full inventory body both reach the same NoSuchBucket path.
        assertEquals("NoSuchBucket", missing.sdkErrorMetadata.errorCode)
        assertEquals("NoSuchBucket", expect<S3Exception> { runBlocking {
            client.putBucketInventoryConfiguration { bucket = "none"; id = "x"; inventoryConfiguration = inventory } } }.sdkErrorMetadata.errorCode)

        client.putBucketVersioning {
            // The first put carries mfa and the second does not; both must succeed.
            bucket = "b"; mfa = "serial 123456"
            versioningConfiguration = VersioningConfiguration { status = BucketVersioningStatus.Enabled }
        }
        // Read back after each put: Enabled, then Suspended.
        assertEquals(BucketVersioningStatus.Enabled, client.getBucketVersioning { bucket = "b" }.status)
        client.putBucketVersioning { bucket = "b"; versioningConfiguration = VersioningConfiguration { status = BucketVersioningStatus.Suspended } }
        assertEquals(BucketVersioningStatus.Suspended, client.getBucketVersioning { bucket = "b" }.status)
    }

    /**
     * Each put is read back through the matching get, so both serializer and deserializer run on
     * the same shape.
     */
    @Test
    fun otherCallsRoundTripTheXmlShapes() = runBlocking<Unit> {
        client.createBucket { bucket = "b" }
        client.putBucketInventoryConfiguration { bucket = "b"; id = "daily report"; inventoryConfiguration = inventory }
        val readInventory = client.getBucketInventoryConfiguration { bucket = "b"; id = "daily report" }.inventoryConfiguration!!
        // Nested encryption and the filter survive the round trip.
        assertEquals("key-1", readInventory.destination!!.s3BucketDestination!!.encryption!!.ssekms!!.keyId)
        assertEquals("logs/", readInventory.filter!!.prefix)

        client.putBucketNotificationConfiguration {
            bucket = "b"
            notificationConfiguration = NotificationConfiguration {
                lambdaFunctionConfigurations = listOf(LambdaFunctionConfiguration {
                    id = "thumbs"; lambdaFunctionArn = "arn:aws:lambda:us-east-1:1:function:f"; events = listOf(Event.S3ObjectCreated, Event.S3ObjectRemoved)
                    filter = NotificationConfigurationFilter { key = S3KeyFilter { filterRules = listOf(FilterRule { name = FilterRuleName.Suffix; value = ".jpg" }) } }
                })
            }
        }
        val lambda = client.getBucketNotificationConfiguration { bucket = "b" }.lambdaFunctionConfigurations!!.single()
        assertEquals(".jpg", lambda.filter!!.key!!.filterRules!!.single().value)
        // Both events are collected into one list, in the order they were put.
        assertEquals(listOf(Event.S3ObjectCreated, Event.S3ObjectRemoved), lambda.events)
        // the fields may come in any order, so the events may stand apart
        val removed = "<Event>${Event.S3ObjectRemoved.value}</Event>"
        // Moves the Removed event to just after </Id>, so other elements sit between the two
        // <Event> entries; the parser must still gather both.
        s3.configs["b"]!!["notification"] = stored("b", "notification")!!.replace(removed, "").replace("</Id>", "</Id>$removed").toByteArray()
        assertEquals(lambda.events, client.getBucketNotificationConfiguration { bucket = "b" }.lambdaFunctionConfigurations!!.single().events)

        client.putBucketReplication {
            bucket = "b"
            replicationConfiguration = ReplicationConfiguration {
                role = "arn:aws:iam::1:role/r"
                rules = listOf(ReplicationRule {
                    id = "r1"; priority = 1; status = ReplicationRuleStatus.Enabled
                    // And filter: a prefix plus a tag, which must read back as the And variant.
                    filter = ReplicationRuleFilter.And(ReplicationRuleAndOperator { prefix = "p/"; tags = listOf(Tag { key = "k"; value = "v" }) })
                    deleteMarkerReplication = DeleteMarkerReplication { status = DeleteMarkerReplicationStatus.Enabled }
                    sourceSelectionCriteria = SourceSelectionCriteria {
                        replicaModifications = ReplicaModifications { status = ReplicaModificationsStatus.Enabled }
                        sseKmsEncryptedObjects = SseKmsEncryptedObjects { status = SseKmsEncryptedObjectsStatus.Enabled }
                    }
                    destination = Destination { bucket = "arn:aws:s3:::copy" }
                })
            }
        }
        val replicationRule = client.getBucketReplication { bucket = "b" }.replicationConfiguration!!.rules!!.single()
        // The cast fails the test if another filter variant comes back.
        assertEquals("v", (replicationRule.filter as ReplicationRuleFilter.And).value.tags!!.single().value)
        assertEquals(DeleteMarkerReplicationStatus.Enabled, replicationRule.deleteMarkerReplication!!.status)
        assertEquals(SseKmsEncryptedObjectsStatus.Enabled, replicationRule.sourceSelectionCriteria!!.sseKmsEncryptedObjects!!.status)
        assertEquals(ReplicaModificationsStatus.Enabled, replicationRule.sourceSelectionCriteria!!.replicaModifications!!.status)

        client.putBucketOwnershipControls {
            bucket = "b"
            ownershipControls = OwnershipControls { rules = listOf(OwnershipControlsRule { objectOwnership = ObjectOwnership.BucketOwnerEnforced }) }
        }
        assertEquals(ObjectOwnership.BucketOwnerEnforced,
            client.getBucketOwnershipControls { bucket = "b" }.ownershipControls!!.rules!!.single().objectOwnership)

        client.putObjectLockConfiguration {
            bucket = "b"
            objectLockConfiguration = ObjectLockConfiguration {
                objectLockEnabled = ObjectLockEnabled.Enabled
                rule = ObjectLockRule { defaultRetention = DefaultRetention { mode = ObjectLockRetentionMode.Governance; days = 3 } }
            }
        }
        assertEquals(3, client.getObjectLockConfiguration { bucket = "b" }.objectLockConfiguration!!.rule!!.defaultRetention!!.days)

        client.putObject { bucket = "b"; key = "doc.txt"; body = ByteStream.fromString("hello") }
        // Whole seconds, so the timestamp survives the XML round trip unchanged.
        val until = Instant.fromEpochSeconds(2_000_000_000)
        client.putObjectRetention { bucket = "b"; key = "doc.txt"; retention = ObjectLockRetention { mode = ObjectLockRetentionMode.Compliance; retainUntilDate = until } }
        val retention = client.getObjectRetention { bucket = "b"; key = "doc.txt" }.retention!!
        assertEquals(ObjectLockRetentionMode.Compliance, retention.mode)
        assertEquals(until, retention.retainUntilDate)

        client.putBucketAcl {
            bucket = "b"
            accessControlPolicy = AccessControlPolicy {
                owner = Owner { id = s3.owner; displayName = "me" }
                grants = listOf(Grant { permission = Permission.Read; grantee = Grantee { type = Type.CanonicalUser; id = "reader" } })
            }
        }
        val acl = client.getBucketAcl { bucket = "b" }
        assertEquals("me", acl.owner!!.displayName)
        assertEquals("reader", acl.grants!!.single().grantee!!.id)
        // In S3's XML the grantee type is an xsi:type attribute rather than an element.
        assertEquals(Type.CanonicalUser, acl.grants!!.single().grantee!!.type)

        client.putBucketVersioning { bucket = "b"; versioningConfiguration = VersioningConfiguration { status = BucketVersioningStatus.Enabled } }
        client.putObject { bucket = "b"; key = "gone.txt"; body = ByteStream.fromString("x") }
        client.deleteObject { bucket = "b"; key = "gone.txt" }
        // With versioning on, deleting leaves a delete marker, listed under deleteMarkers.
        val marker = client.listObjectVersions { bucket = "b" }.deleteMarkers!!.single()
        assertEquals("gone.txt", marker.key)
        assertEquals(true, marker.isLatest)

        val upload = client.createMultipartUpload { bucket = "b"; key = "big.bin" }.uploadId!!
        // Part n has n * 3 bytes: parts 1 and 2 are 3 and 6 bytes.
        val etags = (1..2).map { n -> client.uploadPart { bucket = "b"; key = "big.bin"; uploadId = upload; partNumber = n; body = ByteStream.fromBytes(ByteArray(n * 3)) }.eTag }
        client.completeMultipartUpload {
            bucket = "b"; key = "big.bin"; uploadId = upload
            // Part numbers start at 1: index 0 is part 1.
            multipartUpload = CompletedMultipartUpload { parts = etags.mapIndexed { i, e -> CompletedPart { partNumber = i + 1; eTag = e } } }
        }
        val parts = client.getObjectAttributes { bucket = "b"; key = "big.bin"; objectAttributes = listOf(ObjectAttributes.ObjectParts) }.objectParts!!
        // Sizes in part order.
        assertEquals(listOf(3L, 6L), parts.parts!!.map { it.size })

        client.restoreObject {
            bucket = "b"; key = "doc.txt"
            restoreRequest = RestoreRequest {
                // Only the request body is checked, as s3 records it under "bucket/key".
                type = RestoreRequestType.Select
                selectParameters = SelectParameters {
                    expressionType = ExpressionType.Sql; expression = "select * from s3object"
                    inputSerialization = InputSerialization { json = JsonInput { type = JsonType.Lines } }
                    outputSerialization = OutputSerialization { json = JsonOutput { recordDelimiter = ";" } }
                }
                outputLocation = OutputLocation { s3 = S3Location { bucketName = "results"; prefix = "out/" } }
            }
        }
        val restore = String(s3.restores.getValue("b/doc.txt"))
        // JsonType.Lines serializes as the upper-case LINES.
        assertTrue(restore, restore.contains("<JSON><Type>LINES</Type></JSON>"))
        assertTrue(restore, restore.contains("<RecordDelimiter>;</RecordDelimiter>"))
        assertTrue(restore, restore.contains("<BucketName>results</BucketName>"))

        client.putBucketLogging {
            bucket = "b"
            bucketLoggingStatus = BucketLoggingStatus {
                // SimplePrefix has no fields, yet it must be written and read back as non-null.
                loggingEnabled = LoggingEnabled { targetBucket = "logs"; targetPrefix = "b/"; targetObjectKeyFormat = TargetObjectKeyFormat { simplePrefix = SimplePrefix { } } }
            }
        }
        assertTrue(client.getBucketLogging { bucket = "b" }.loggingEnabled!!.targetObjectKeyFormat!!.simplePrefix != null)

        client.putBucketWebsite {
            bucket = "b"
            websiteConfiguration = WebsiteConfiguration {
                indexDocument = IndexDocument { suffix = "index.html" }
                routingRules = listOf(RoutingRule {
                    condition = Condition { keyPrefixEquals = "old/" }
                    // httpRedirectCode is a string in the model.
                    redirect = Redirect { replaceKeyPrefixWith = "new/"; httpRedirectCode = "301" }
                })
            }
        }
        val website = stored("b", "website")!!
        // Condition is written first inside RoutingRule.
        assertTrue(website, website.contains("<RoutingRule><Condition><KeyPrefixEquals>old/</KeyPrefixEquals></Condition>"))
        assertEquals("new/", client.getBucketWebsite { bucket = "b" }.routingRules!!.single().redirect!!.replaceKeyPrefixWith)
    }

    /**
     * Forwarded responses are checked by their headers; a copy from a Glacier source must fail
     * with its own exception type.
     */
    @Test
    fun writeGetObjectResponseForwardsTheObjectAndCopyRefusesArchivedSources() = runBlocking<Unit> {
        // s3 keys forwarded responses by requestToken.
        client.writeGetObjectResponse {
            requestRoute = "route"; requestToken = "token-1"; statusCode = 200
            contentType = "text/plain"; metadata = mapOf("reviewed" to "yes")
            body = ByteStream.fromString("transformed")
        }
        val sent = s3.forwarded.getValue("token-1")
        assertEquals("transformed", String(sent.body))
        // The status and metadata travel as x-amz-fwd-status and x-amz-meta-* headers.
        assertEquals("200", sent.headers["x-amz-fwd-status"])
        assertEquals("yes", sent.headers["x-amz-meta-reviewed"])

        client.createBucket { bucket = "b" }
        client.putObject { bucket = "b"; key = "cold"; storageClass = StorageClass.Glacier; body = ByteStream.fromString("old") }
        // A Glacier source cannot be copied; the error code must map to
        // ObjectNotInActiveTierError, not a plain S3Exception.
        expect<ObjectNotInActiveTierError> { runBlocking { client.copyObject { bucket = "b"; key = "warm"; copySource = "b/cold" } } }
        client.putObject { bucket = "b"; key = "hot"; body = ByteStream.fromString("new") }
        // copySource takes the form "bucket/key".
        client.copyObject { bucket = "b"; key = "copy"; copySource = "b/hot" }
        // last() is the latest entry stored for the key.
        assertEquals("new", String(s3.objects.getValue("b/copy").last().body))
    }
}

/*
 * Builds the HTTP request for the S3 WriteGetObjectResponse operation from a
 * WriteGetObjectResponseRequest. The target is fixed: a POST with an x-id query parameter. Each
 * set field of the input then becomes one header, most of them prefixed x-amz-fwd-header-.
 * Booleans and numbers are written with toString, enum-like fields through their value property,
 * and timestamps in RFC 5322 or ISO 8601 form. The optional body is attached last, and a default
 * Content-Type is added only when the resulting body is not empty.
 */
package aws.sdk.kotlin.services.s3.serde

import aws.sdk.kotlin.services.s3.model.WriteGetObjectResponseRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.http.request.headers
import aws.smithy.kotlin.runtime.http.toHttpBody
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Has no fields, so serialize depends only on its arguments and builds a fresh builder on each
 * call.
 */
public class WriteGetObjectResponseOperationSerializer : HttpSerialize<WriteGetObjectResponseRequest> {
    /**
     * The context parameter is never read, so every header and the body come from input alone.
     */
    override suspend fun serialize(context: ExecutionContext, input: WriteGetObjectResponseRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // Setting the encoded path means this literal is used as written, with no further
            // escaping.
            path.encoded = "/WriteGetObjectResponse"
            parameters.decodedParameters {
                // Added through decodedParameters, so the value is given unescaped and the query
                // becomes ?x-id=WriteGetObjectResponse.
                add("x-id", "WriteGetObjectResponse")
            }
        }
        // String headers are only forwarded when non-empty
        builder.headers {
            input.acceptRanges?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-accept-ranges", it)
            }
            // Non-string fields skip the emptiness check, so only null omits the header and false
            // is still sent as "false".
            input.bucketKeyEnabled?.let {
                append("x-amz-fwd-header-x-amz-server-side-encryption-bucket-key-enabled", it.toString())
            }
            input.cacheControl?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-Cache-Control", it)
            }
            input.checksumCrc32?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-checksum-crc32", it)
            }
            input.checksumCrc32C?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-checksum-crc32c", it)
            }
            input.checksumSha1?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-checksum-sha1", it)
            }
            input.checksumSha256?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-checksum-sha256", it)
            }
            input.contentDisposition?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-Content-Disposition", it)
            }
            input.contentEncoding?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-Content-Encoding", it)
            }
            input.contentLanguage?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-Content-Language", it)
            }
            // Sent under the plain Content-Length name rather than a forwarded one, and a value of
            // 0 is still written as "0".
            input.contentLength?.let {
                append("Content-Length", it.toString())
            }
            input.contentRange?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-Content-Range", it)
            }
            input.contentType?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-Content-Type", it)
            }
            input.deleteMarker?.let {
                append("x-amz-fwd-header-x-amz-delete-marker", it.toString())
            }
            input.eTag?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-ETag", it)
            }
            // The error fields use the x-amz-fwd-error- names instead of the forwarded-header
            // prefix.
            input.errorCode?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-error-code", it)
            }
            input.errorMessage?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-error-message", it)
            }
            input.expiration?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-expiration", it)
            }
            input.expires?.let {
                // Expires and Last-Modified are written in RFC 5322 date form, while the
                // retain-until date below uses ISO 8601.
                append("x-amz-fwd-header-Expires", it.format(TimestampFormat.RFC_5322))
            }
            input.lastModified?.let {
                append("x-amz-fwd-header-Last-Modified", it.format(TimestampFormat.RFC_5322))
            }
            input.missingMeta?.let {
                append("x-amz-fwd-header-x-amz-missing-meta", it.toString())
            }
            input.objectLockLegalHoldStatus?.let {
                // The value property supplies the header text for these enum-like fields.
                append("x-amz-fwd-header-x-amz-object-lock-legal-hold", it.value)
            }
            input.objectLockMode?.let {
                append("x-amz-fwd-header-x-amz-object-lock-mode", it.value)
            }
            input.objectLockRetainUntilDate?.let {
                append("x-amz-fwd-header-x-amz-object-lock-retain-until-date", it.format(TimestampFormat.ISO_8601))
            }
            input.partsCount?.let {
                append("x-amz-fwd-header-x-amz-mp-parts-count", it.toString())
            }
            input.replicationStatus?.let {
                append("x-amz-fwd-header-x-amz-replication-status", it.value)
            }
            input.requestCharged?.let {
                append("x-amz-fwd-header-x-amz-request-charged", it.value)
            }
            // Route and token go out under their own x-amz-request- names, without the forwarding
            // prefix.
            input.requestRoute?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-request-route", it)
            }
            input.requestToken?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-request-token", it)
            }
            input.restore?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-restore", it)
            }
            input.sseCustomerAlgorithm?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-server-side-encryption-customer-algorithm", it)
            }
            input.sseCustomerKeyMd5?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-server-side-encryption-customer-key-MD5", it)
            }
            input.ssekmsKeyId?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-server-side-encryption-aws-kms-key-id", it)
            }
            input.serverSideEncryption?.let {
                append("x-amz-fwd-header-x-amz-server-side-encryption", it.value)
            }
            // Written as a plain decimal, so a status of 206 yields x-amz-fwd-status: 206.
            input.statusCode?.let {
                append("x-amz-fwd-status", it.toString())
            }
            input.storageClass?.let {
                append("x-amz-fwd-header-x-amz-storage-class", it.value)
            }
            input.tagCount?.let {
                append("x-amz-fwd-header-x-amz-tagging-count", it.toString())
            }
            input.versionId?.takeIf { it.isNotEmpty() }?.let {
                append("x-amz-fwd-header-x-amz-version-id", it)
            }
            // Each map entry becomes its own header, so key "color" is sent as x-amz-meta-color.
            // Unlike the string fields above, empty values are still appended.
            input.metadata?.let {
                for ((key, value) in it) {
                    append("x-amz-meta-$key", value)
                }
            }
        }
        // With no input body, builder.body keeps whatever default HttpRequestBuilder gives it.
        input.body?.let {
            builder.body = it.toHttpBody()
        }
        // setMissing adds the type only when no Content-Type header exists yet. The input's
        // content type was written under x-amz-fwd-header-Content-Type, so it does not count here,
        // and an empty body gets no Content-Type at all.
        when (builder.body) {
            is HttpBody.Empty -> Unit
            else -> builder.headers.setMissing("Content-Type", "application/octet-stream")
        }
        // Returns the builder itself rather than a built request, so its headers and body can
        // still be changed after this point.
        return builder
    }
}

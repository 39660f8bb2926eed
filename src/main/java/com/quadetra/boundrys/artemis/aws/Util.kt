/*
 * Produces presigned S3 PUT URLs so a file can be uploaded straight to a fixed bucket. getS3Client
 * lazily builds one cached S3 client per Util instance from a Cognito caching credentials
 * provider, which is itself built once after AWSMobileClient finishes initializing. The first call
 * on an instance blocks its thread until that initialization reports back.
 */
package com.quadetra.boundrys.artemis.aws

import android.content.Context
import android.util.Log
import android.webkit.MimeTypeMap
import com.amazonaws.HttpMethod
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.amazonaws.services.s3.model.ResponseHeaderOverrides
import com.quadetra.boundrys.artemis.utility.record
import java.io.File
import java.net.URL
import java.util.Date
import java.util.concurrent.CountDownLatch

class Util {
    companion object {
        private val TAG = Util::class.java.simpleName
    }

    private var credentialsProvider: AWSCredentialsProvider? = null
    private var s3Client: AmazonS3Client? = null

    fun generates3ShareUrl(applicationContext: Context, path: String?, uploadPath: String): String {
        val file = File(path)
        val s3Client: AmazonS3? = getS3Client(applicationContext)
        val date = Date()
        // Adds one hour in milliseconds (60 * 60 * 1000 = 3,600,000), so the URL stops working an
        // hour after it is made.
        date.time = date.time + 60 * 60 * 1000
        val responseHeaders = ResponseHeaderOverrides()
        // The content type is guessed from the local path's extension and is null when the
        // extension is unknown.
        responseHeaders.contentType = getMimeType(path)
        val fileName = file.name
        // uploadPath is the object key in the bucket; the local file name plays no part in the
        // URL.
        val generatePresignedUrlRequest = GeneratePresignedUrlRequest("unprocessed-boundaries-metrics-prod", uploadPath, HttpMethod.PUT)
        generatePresignedUrlRequest.method = HttpMethod.PUT
        generatePresignedUrlRequest.expiration = date
        generatePresignedUrlRequest.responseHeaders = responseHeaders
        // Only signs the request; nothing is uploaded here, and the caller must PUT the file to
        // the returned URL.
        val url: URL? = s3Client?.generatePresignedUrl(generatePresignedUrlRequest)
        Log.e("Generated Url - ", url.toString())
        return url.toString()
    }

    fun getMimeType(url: String?): String? {
        var mediaType: String? = null

        //1. get file format of file path.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        //2. if there is an extension, look up its MIME type.
        if (fileExtension != null)
            mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
        return mediaType
    }

    fun getS3Client(context: Context): AmazonS3Client? {
        // Built only on the first call; later calls reuse it even when a different Context is
        // passed.
        if (s3Client == null) {
            val region: Regions = AWSKeys.MY_REGION
            s3Client = AmazonS3Client(getCredentialsProvider(context), Region.getRegion(region))
            s3Client!!.setRegion(Region.getRegion(region))
        }
        return s3Client
    }

    private fun getCredentialsProvider(context: Context): AWSCredentialsProvider? {
        if (credentialsProvider == null) {
            // The latch lets this thread wait until the initialize callback fires, whether with a
            // result or an error.
            val latch = CountDownLatch(1)
            AWSMobileClient.getInstance().initialize(context, object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails?) {
                    latch.countDown()
                }

                override fun onError(e: Exception) {
                    Log.e(TAG, "onError: ", e)
                    latch.countDown()
                }
            })
            try {
                val provider = CognitoCachingCredentialsProvider(
                    context,
                    "YOUR_IDENTITY_POOL_ID",  // ID pool
                    Regions.US_WEST_1 // Region
                )
                // Waits only after the provider is built; an error from initialize still releases
                // the latch, and the provider is kept.
                latch.await()
                credentialsProvider = provider
            } catch (e: InterruptedException) {
                e.printStackTrace()
                record(e)
            }
        }
        return credentialsProvider
    }
}

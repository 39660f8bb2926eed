/*
 * Builds a Retrofit instance for the bucket host that uses Gson for JSON bodies and an OkHttp
 * client with request logging switched off.
 */
package com.quadetra.boundrys.artemis.aws

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object APIClient {

    private var retrofit: Retrofit? = null


    /**
     * Each read builds a fresh OkHttp client and Retrofit and overwrites the stored field, so two
     * reads never return the same object.
     */
    val client: Retrofit?
        get() {

            val interceptor = HttpLoggingInterceptor()

            interceptor.level = HttpLoggingInterceptor.Level.NONE


            val client = OkHttpClient.Builder()
                .addInterceptor(interceptor).build()

            retrofit = Retrofit.Builder()
                .baseUrl("https://bucket.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            return retrofit
        }
}

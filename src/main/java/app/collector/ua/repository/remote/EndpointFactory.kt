/*
 * Builds the Retrofit-backed PhoneService with a Gson converter, an RxJava2 call adapter and an
 * OkHttp client that has fixed timeouts. baseUrl is read anew on each provideEndpoint call, so it
 * must be set before that call, and services built earlier keep the old address.
 */
package app.collector.ua.repository.remote

import app.collector.ua.repository.remote.service.PhoneService

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object EndpointFactory {

    /**
     * Pattern Gson uses for Date fields both ways; Z is a numeric zone offset such as +0200.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    /**
     * Seconds, applied alike to the read, connect and write timeouts.
     */
    private const val TIMEOUT = 45

    /**
     * The API server's address; the start and the tests point it at the server stand-in.
     */
    var baseUrl = "https://api.service.example"

    /**
     * Each call builds a new Gson, OkHttpClient and Retrofit, and nothing is cached.
     */
    fun provideEndpoint(): PhoneService {
        val gson = GsonBuilder()
            .serializeNulls()
            .setDateFormat(DATE_FORMAT)
            .create()

        // Null fields are written as JSON null rather than dropped, so request bodies keep every
        // key.
        val clientBuilder = OkHttpClient.Builder()

        clientBuilder.readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
        clientBuilder.connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
        clientBuilder.writeTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)

        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(clientBuilder.build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return retrofit.create(PhoneService::class.java)
    }
}

/*
 * Retrofit interface for the phone and tips API; each method returns a cold Observable that sends
 * its request only when subscribed. Paths begin with a slash, so Retrofit resolves them from the
 * host root and drops any path in baseUrl.
 */
package app.collector.ua.repository.remote.service

import app.collector.ua.repository.model.request.phone.AddPhoneRequest
import app.collector.ua.repository.model.response.AddPhoneResponse
import app.collector.ua.repository.model.response.tips.TipsResponse

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PhoneService {

    /**
     * Returns the raw body unparsed; the subscriber must read it and close it.
     */
    @GET("/api/phones/compact/")
    fun getAllPhones(@Query("country") country: String): Observable<ResponseBody>

    /**
     * A null timestamp makes Retrofit leave that query parameter out.
     */
    @GET("/phones/updates/")
    fun getUpdatedPhones(@Query("timestamp") timestamp: String?,
                         @Query("country") country: String): Observable<ResponseBody>

    @POST("/api/phones/")
    fun addPhones(@Body addPhoneRequest: AddPhoneRequest): Observable<AddPhoneResponse>

    @GET("/hints/")
    fun getAdvice(): Observable<TipsResponse>
}

/*
 * Retrofit interface whose fetchVisits issues GET visits with the page and per_page query
 * parameters and suspends until the parsed VisitsResponse arrives.
 */
package visits

import com.jalriza.soltalia.android.notifications.myinteraction.visit.model.network.response.VisitsResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The members who visited the user's profile, a page at a time.
 */
interface VisitApi {

    @GET("visits")
    suspend fun fetchVisits(
        @Query("page") page: Int,
        @Query("per_page") resultsPerPage: Int,
    ): VisitsResponse
}

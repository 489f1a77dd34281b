package logging.api

import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface ActionLogApi {
    /**
     * Form-encoded body; data is sent as a single field.
     */
    @e_2
    @o_2("log-actions")
    suspend fun logActions(@c_2("data") data: String)

    /**
     * Same payload as logActions; this variant is for calls made without a token.
     */
    @e_2
    @o_2("log-actions-no-token")
    suspend fun logActionsNoToken(@c_2("data") data: String)
}

package report

import bn.Field
import bn.FormUrlEncoded
import bn.POST
import ki.h_2

/**
 * Report call sent as a form-encoded POST.
 */
interface ReportApi {

    /**
     * Sends the reported user's id and the message as the form fields user_id and message.
     */
    @POST("report")
    @FormUrlEncoded
    suspend fun report(@Field("user_id") userId: Int, @Field("message") message: String): h_2
}

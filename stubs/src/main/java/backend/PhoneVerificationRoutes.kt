/*
 * Replacement backend, phone verification (part of the stand-in for the app's web API): the
 * member's location, the verification counters, requesting a code for a number, resending it and
 * submitting it. No SMS is sent: each code is recorded in [PhoneVerificationRoutes.sentSms].
 */
package backend

import kotlin.random.Random

object PhoneVerificationRoutes : Routes {
    /** An SMS the server would have sent: the number and the code in it. */
    class SentSms(val number: String, val code: String)

    /** A limited counter: attempts used, the allowed maximum, and until when (epoch seconds) it is locked. */
    class Counter(val max: Int, var total: Int = 0, var disabledUntil: Long = 0) {
        fun json() = mapOf("total" to total, "max" to max, "disabled_until" to disabledUntil)
    }

    /** One member's verification: number, country, the code last sent, status and counters. */
    class Verification {
        var number = ""
        var country = ""
        var code = ""
        var status = REQUIRED
        val invalidPhone = Counter(3)
        val changedPhone = Counter(3)
        val codeTries = Counter(3)
        val daysAttempts = Counter(5)
    }

    const val REQUIRED = 1
    const val SUBMITTED = 2
    const val VERIFIED = 3
    const val LOCKED_OUT = 4
    private const val DAY = 86_400L

    val sentSms = mutableListOf<SentSms>()
    private val verifications = mutableMapOf<Int, Verification>()

    fun of(member: Member): Verification = verifications.getOrPut(member.id) { Verification() }

    override fun register(b: Backend) {
        b.get("location") { call ->
            // A visitor (the sign-up form) comes from a local address, for which no location is known.
            val member = Backend.state.memberOfToken(call.token()) ?: return@get Reply.ok(null)
            Reply.ok(mapOf("location" to mapOf(
                "display_name" to member.fields["full_location"], "country_code" to member.fields["country_code"],
                "latitude" to member.fields["latitude"], "longitude" to member.fields["longitude"],
            )))
        }
        b.get("phone-verification-counts") { call ->
            val v = of(call.user())
            Reply.ok(mapOf(
                "counts" to mapOf(
                    "invalid_phone" to v.invalidPhone.json(), "changed_phone" to v.changedPhone.json(),
                    "code" to v.codeTries.json(),
                    "days_attempts" to mapOf("total" to v.daysAttempts.total, "max" to v.daysAttempts.max),
                ),
                "mobile_phone" to v.number.takeIf { it.isNotEmpty() }?.let {
                    mapOf("mobile_phone_number" to it, "mobile_phone_country_code" to v.country, "phone_verification_status" to v.status)
                },
            ))
        }
        b.post("phone-verification") { call ->
            val member = call.user()
            val v = of(member)
            val number = call.form("phone_number").orEmpty()
            if (v.status == LOCKED_OUT || v.changedPhone.total >= v.changedPhone.max || v.daysAttempts.total >= v.daysAttempts.max) {
                throw HttpError(403, "Too many attempts")
            }
            if (number.length !in 8..15 || !number.all { it.isDigit() }) {
                v.invalidPhone.total++
                if (v.invalidPhone.total >= v.invalidPhone.max) lockOut(v, v.invalidPhone)
                throw HttpError(422, "Invalid phone number")
            }
            if (verifications.any { (id, other) -> id != member.id && other.number == number && other.status == VERIFIED }) {
                throw HttpError(409, "This phone number is already in use")
            }
            if (v.number.isNotEmpty() && v.number != number) v.changedPhone.total++
            v.number = number
            v.country = call.form("phone_country_code").orEmpty()
            v.daysAttempts.total++
            send(v)
            Reply.json(mapOf("code" to 204, "message" to "Code sent"))
        }
        b.post("resend-code") { call ->
            val v = of(call.user())
            if (v.number.isEmpty()) throw HttpError(400, "No phone number to send to")
            if (v.status == LOCKED_OUT) throw HttpError(403, "Too many attempts")
            send(v)
            Reply.json(mapOf("code" to 200, "message" to "Code sent"))
        }
        b.post("submit-code") { call ->
            val member = call.user()
            val v = of(member)
            if (v.status == LOCKED_OUT || v.code.isEmpty()) throw HttpError(403, "Too many attempts")
            // The app sends the code as a number, so a leading zero is not part of it.
            if (call.form("code")?.toIntOrNull() == v.code.toInt()) {
                v.status = VERIFIED
                v.code = ""
                member.fields["phone_verification_status"] = VERIFIED
                return@post Reply.json(mapOf("code" to 200, "message" to "Phone number verified"))
            }
            v.codeTries.total++
            if (v.codeTries.total >= v.codeTries.max) {
                lockOut(v, v.codeTries)
                throw HttpError(403, "Too many attempts")
            }
            throw HttpError(400, "Wrong code")
        }
    }

    private fun send(v: Verification) {
        v.code = (1000 + Random.nextInt(9000)).toString()
        v.status = SUBMITTED
        sentSms += SentSms(v.number, v.code)
    }

    private fun lockOut(v: Verification, counter: Counter) {
        v.status = LOCKED_OUT
        counter.disabledUntil = System.currentTimeMillis() / 1000 + DAY
    }

    override fun reset() {
        sentSms.clear()
        verifications.clear()
    }
}

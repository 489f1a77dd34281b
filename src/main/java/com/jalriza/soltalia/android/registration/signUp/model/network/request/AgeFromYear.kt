package com.jalriza.soltalia.android.registration.signUp.model.network.request

/** Falls back to the year's offset from 2000 when the calculation fails. */
internal class AgeFromYear(private val year: Int) : (Throwable) -> Int {
    /**
     * Any failure maps to a fixed offset from 2000, not an age; for example a year of 1990 gives
     * -10.
     */
    override fun invoke(throwable: Throwable) = year - 2000

}

/*
 * Outcomes reported for email verification; resend yields RESENT, LIMIT_REACHED or OTHER.
 */
package com.brasazo.android.overlay.emailverification.data.network

enum class EmailVerificationStatus { PENDING, RESENT, LIMIT_REACHED, OTHER }

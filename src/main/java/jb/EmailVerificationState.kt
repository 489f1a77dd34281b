/*
 * Holds one mutable status flow, starting at PENDING, that observers read and writers set
 * directly.
 */
package jb

import com.brasazo.android.overlay.emailverification.data.network.EmailVerificationStatus
import kotlinx.coroutines.flow.MutableStateFlow

/** The e-mail verification overlay's state: PENDING until a resend of the activation e-mail answers. */
class EmailVerificationState {
    val status = MutableStateFlow(EmailVerificationStatus.PENDING)
}

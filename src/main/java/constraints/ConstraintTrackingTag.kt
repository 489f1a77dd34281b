/*
 * Defines the shared log tag for constraint tracking worker code, built with the work library's
 * prefix helper.
 */
package constraints

import androidx.work.Logger

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

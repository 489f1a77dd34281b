/*
 * Three login choices: two social providers, or NONE for neither.
 */
package soltalia.android.ui.signup

enum class SocialLoginOption {
  GOOGLE,
  FACEBOOK,
  NONE
}

package fallback

/**
 * Marks an enum decoded from the API with the constant, by [name], that an unknown or missing
 * value is read as, so a value added on the server does not fail the whole response.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EnumFallback(val name: String)

/*
 * Holds only the key string under which that switch is stored.
 */
package playground

/**
 * The switch that shows the developer playgrounds in the main menu; off unless set on the device.
 */
object PlaygroundFlag {
    const val KEY = "playground_enabled"
}

/*
 * Declares an empty parameter type taken by registerWebTrigger, with no fields.
 */
package measurement

class WebTriggerParams constructor(
)

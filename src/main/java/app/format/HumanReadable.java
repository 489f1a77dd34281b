/*
 * Declares one method that renders an implementing object as text for people.
 */
package app.format;

public interface HumanReadable {
    String toHuman();
}

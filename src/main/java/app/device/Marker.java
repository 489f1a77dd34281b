/*
 * Empty marker interface: implementing it only tags a type.
 */
package app.device;

public interface Marker {
}

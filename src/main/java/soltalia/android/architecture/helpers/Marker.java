/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package soltalia.android.architecture.helpers;

public interface Marker {}

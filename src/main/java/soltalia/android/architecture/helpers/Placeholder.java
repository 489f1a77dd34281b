/*
 * Final class with no members beyond the implicit default constructor.
 */
package soltalia.android.architecture.helpers;

public final class Placeholder {}

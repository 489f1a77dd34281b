/*
 * Holds a fixed table of twelve styleable attribute ids; each index stands for the id at that
 * position, so their order matters.
 */
package app.theme;

public final class StyleableAttrs {

	// Styleable attribute ids.
	public static final int [] attributeIds = {	16842948,
													16842987,
													16842993,
													2130969029,
													2130969030,
													2130969031,
													2130969032,
													2130969033,
													2130969191,
													2130969522,
													2130969602,
													2130969617
											};
}

package app.graphics

/** Base of the ways a shape can be drawn; [Stroke] is one of them. */
abstract class DrawStyle

package app.device;

public final class EmptyMarkerH4 {}

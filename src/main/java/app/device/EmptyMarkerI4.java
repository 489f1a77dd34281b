package app.device;

public final class EmptyMarkerI4 {}

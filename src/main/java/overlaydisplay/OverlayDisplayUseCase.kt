package overlaydisplay

/**
 * The overlay display step DisplayOverlaysFacade is handed; the facade picks and dispatches the
 * overlay itself, so nothing in the app calls a member of it.
 */
class OverlayDisplayUseCase

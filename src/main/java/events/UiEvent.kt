package events

/**
 * Base of the one-off events a view model sends to its screen (ViewModel.sendNavigationAction,
 * collected from actionFlow). Each screen declares its own sealed family of events below it.
 */
abstract class UiEvent

package myinterests

/**
 * What the interests overlay's module hands its view model as the view model's supplier; the view
 * model keeps its state itself and reads nothing from it.
 */
class MyInterestsOverlayStore

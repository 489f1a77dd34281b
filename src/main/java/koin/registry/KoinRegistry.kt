package koin.registry

import android.app.AlertDialog
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds two untyped values: either a dialog owner with its AlertDialog, or the given koin argument
 * with a fresh, empty ConcurrentHashMap of lazy instances.
 */
class KoinRegistry {
    val instances: Any
    val koin: Any

    constructor(owner: AlertDialogHost, dialog: AlertDialog) {
        instances = owner
        koin = dialog
    }

    constructor(koin: ub.d_2) {
        this.koin = koin
        instances = ConcurrentHashMap<Any, Lazy<Any?>>()
    }
}

package com.jalriza.soltalia.android.notifications.favorites.viewModel

/**
 * Default positive action of the delete dialog; ignores the item index
 */
private val deleteDialogPositiveAction: (Int) -> Unit = { }

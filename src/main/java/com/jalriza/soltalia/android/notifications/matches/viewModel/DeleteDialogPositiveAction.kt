package com.jalriza.soltalia.android.notifications.matches.viewModel

// Default positive action of the delete dialog: ignores its argument and does nothing.
internal val defaultDeleteDialogPositiveAction: (Int) -> Unit = {}

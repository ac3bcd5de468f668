package app.hotspot.actions

/** What a dialog's caller hears back from it; the rating and feedback dialogs only pass it along. */
interface DialogListener

package com.example.libiap

/** Runs after a guide dialog closes (kinds 4, 5, 6): nothing more to do. */
class CancelCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

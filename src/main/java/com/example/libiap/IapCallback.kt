package com.example.libiap

/** An action that does nothing, where a callback is required but nothing is to follow. */
class IapCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}

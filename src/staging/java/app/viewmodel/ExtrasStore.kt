/*
 * Copies the given extras' map when built, then reads and writes entries by typed key; a missing
 * key reads as null.
 */
package app.viewmodel

class ExtrasStore : CreationExtras {
    constructor(
        initialExtras: CreationExtras = Empty
    ) {
        extrasMap.putAll(initialExtras.extrasMap)
    }

    fun <T> getExtra(key: CreationExtrasKey<T>): T? {
        return extrasMap[key] as? T
    }

    fun <T> setExtra(key: CreationExtrasKey<T>, value: T?) {
        extrasMap[key] = value
    }
}

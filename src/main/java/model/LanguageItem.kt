package model

/** One row of the language list: flag image id (0 = none), shown name, ISO code, marked or not. */
data class LanguageItem(val id: Int, val text: String, val iso: String, val selected: Boolean) {
    /** The names the adapter reads. */
    val name: String get() = text
    val isSelected: Boolean get() = selected
}

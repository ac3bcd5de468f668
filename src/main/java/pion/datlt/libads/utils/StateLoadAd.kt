/*
 * Lists the load and show states of an ad.
 */
package pion.datlt.libads.utils

enum class StateLoadAd {
    LOADING,
    SUCCESS,
    LOAD_FAILED,
    SHOW_FAILED,
    HAS_BEEN_OPENED,
    NONE,
    NULL,
    ;
}

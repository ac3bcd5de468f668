package pion.datlt.libads.model

import b8.b_2

class AdsChild() {

    var network = "google"
    /**
     * Unset text fields hold the string "null", not a null reference. Priority defaults to -1.
     */
    @b_2("spaceName")
    var spaceName = "null"
    @b_2("adsType")
    var adsType = "null"
    @b_2("id")
    var adsId = "null"
    @b_2("placementId")
    var placementId = "null"
    @b_2("priority")
    var priority = -1
    override fun toString(): String {
        return "AdsChild(network='$network', spaceName='$spaceName', adsType='$adsType', adsId='$adsId', priority=$priority)"
    }
}

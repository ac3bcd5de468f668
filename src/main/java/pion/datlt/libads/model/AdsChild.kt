/*
 * Gson-mapped description of one ad unit. Strings the JSON leaves out default to the literal text
 * "null", and priority defaults to -1.
 */
package pion.datlt.libads.model

import com.google.gson.annotations.SerializedName

class AdsChild() {

    var network = "google"
    @SerializedName("spaceName")
    var spaceName = "null"
    @SerializedName("adsType")
    var adsType = "null"
    @SerializedName("id")
    var adsId = "null"
    @SerializedName("placementId")
    var placementId = "null"
    @SerializedName("priority")
    var priority = -1
    override fun toString(): String {
        return "AdsChild(network='$network', spaceName='$spaceName', adsType='$adsType', adsId='$adsId', priority=$priority)"
    }
}

/*
 * Holds one ad placement's settings as read by Gson (network, space name, ad type, unit id,
 * priority), with string placeholders and -1 priority when absent.
 */
package pion.tech.libads.model

import com.google.gson.annotations.SerializedName

class AdsChild {

    var network = "google"

    @SerializedName("spaceName")
    var spaceName = "null"

    @SerializedName("adsType")
    var adsType = "null"

    @SerializedName("id")
    var adsId = "null"

    @SerializedName("priority")
    var priority = -1

    override fun toString(): String {
        return "AdsChild(network='$network', spaceName='$spaceName', adsType='$adsType', adsId='$adsId', priority=$priority)"
    }
}

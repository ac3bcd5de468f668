/*
 * Gson-mapped group of ad units for one network and app: its priority, its network name (google
 * unless the JSON sets it), its app id, its package name and its child ad entries.
 */
package pion.datlt.libads.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Ads {
    @SerializedName("priority")
    var priority: Int = 0

    @SerializedName("network")
    var network: String = "google"

    @SerializedName("appId")
    var appId: String = ""

    @SerializedName("package")
    var packageName: String = ""

    @SerializedName("listAds")
    var listAdsChild: ArrayList<AdsChild> = arrayListOf()
    override fun toString(): String {
        return "Ads(appId='$appId', packetName='$packageName', listAdsChild=$listAdsChild)"
    }


}

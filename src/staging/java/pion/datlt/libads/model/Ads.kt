package pion.datlt.libads.model

import b8.b_2
import java.util.ArrayList

class Ads {
    @b_2("priority")
    var priority: Int = 0

    @b_2("network")
    var network: String = "google"

    @b_2("appId")
    var appId: String = ""

    @b_2("package")
    var packageName: String = ""

    @b_2("listAds")
    var listAdsChild: ArrayList<AdsChild> = arrayListOf()
    override fun toString(): String {
        // toString leaves out priority and network, so entries differing only there print alike.
        return "Ads(appId='$appId', packetName='$packageName', listAdsChild=$listAdsChild)"
    }


}

/*
 * Receives the PAG SDK initialization result and ignores both failure and success.
 */
package pion.tech.libads

import com.bytedance.sdk.openadsdk.api.init.PAGSdk

class AdsInitCallback internal constructor(): PAGSdk.PAGInitCallback {
    override fun fail(code: Int, msg: String?) {

    }

    override fun success() {

    }


}

/*
 * Holds a mutable set of public JVM fields, each starting at a default. The defaults are shared
 * instances, two empty lists, true flags, the default SocketFactory, three ints of 10_000, and
 * nullable proxy, TLS and other slots left null. Its two methods each convert a duration and
 * TimeUnit through ca.b_2.b and store the result, one in y and the other in z.
 */
package okhttp3

import java.net.Proxy
import java.net.ProxySelector
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class c0_2 {
    @JvmField var a: a7.b_2 = a7.b_2()
    @JvmField var b: d7.d_2 = d7.d_2(0)
    @JvmField val c: ArrayList<Any?> = ArrayList()
    @JvmField val d: ArrayList<Any?> = ArrayList()
    @JvmField var e: a7.a = a7.a(t_2.d, 20)
    @JvmField var f = true
    @JvmField var g: b_2 = b_2.a
    @JvmField var h = true
    @JvmField var i = true
    @JvmField var j: r_2 = r_2.b
    @JvmField var k: h_2? = null
    @JvmField var l: s_2 = s_2.c
    @JvmField var m: Proxy? = null
    @JvmField var n: ProxySelector? = null
    @JvmField var o: b_2 = b_2.a
    @JvmField var p: SocketFactory = SocketFactory.getDefault()
    @JvmField var q: SSLSocketFactory? = null
    @JvmField var r: X509TrustManager? = null
    @JvmField var s: List<*> = d0_2.F
    @JvmField var t: List<*> = d0_2.E
    @JvmField var u: HostnameVerifier = la.c_2.a
    @JvmField var v: m_2 = m_2.c
    @JvmField var w: com.afollestad.materialdialogs.utils.a? = null
    @JvmField var D: v8.e_2? = null
    @JvmField var x = 0
    /**
     * y, z and A all start at 10_000, but only y and z have setter methods here.
     */
    @JvmField var y = 10_000
    @JvmField var z = 10_000
    @JvmField var A = 10_000
    @JvmField var B = 0
    @JvmField var C = 1024L

    /** Sets [y] to the value computed from [duration] and [unit]. */
    fun a(duration: Long, unit: TimeUnit) {
        // The converted value is stored without further checks, so the rules of ca.b_2.b decide
        // what y may hold.
        y = ca.b_2.b(duration, unit)
    }

    /** Sets [z] to the value computed from [duration] and [unit]. */
    fun b(duration: Long, unit: TimeUnit) {
        z = ca.b_2.b(duration, unit)
    }
}

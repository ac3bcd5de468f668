/*
 * Computes one ProviderFactory once, when the companion is first initialized, and stores it in
 * PROVIDER. The value returned by l_2.a() becomes the handler of a dynamic proxy implementing
 * WebViewProviderFactoryBoundaryInterface, which ProviderAdapter then wraps. Access, invocation
 * and missing-method failures are rethrown as RuntimeException, so initializing the companion
 * fails.
 */
package webview.support

import adapters.ProviderAdapter
import java.lang.reflect.InvocationTargetException
import kotlin.jvm.internal.l_2
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import reflection.ProxyFactory

abstract class WebViewGlue {
    companion object {
        // Without the glue class on the class path the fallback factory is used.
        @JvmField
        val PROVIDER: ProviderFactory = run {
            val handler = try {
                l_2.a()
            } catch (exception: IllegalAccessException) {
                throw RuntimeException(exception)
            } catch (exception: InvocationTargetException) {
                throw RuntimeException(exception)
            } catch (exception: ClassNotFoundException) {
                return@run FallbackProviderFactory()
            } catch (exception: NoSuchMethodException) {
                throw RuntimeException(exception)
            }
            ProviderAdapter(
                ProxyFactory.createProxy(WebViewProviderFactoryBoundaryInterface::class.java, handler) as WebViewProviderFactoryBoundaryInterface,
                10,
            )
        }
    }
}

// Stands in for the run-time proxy maker the app used on Android (a subclass of an abstract class
// generated as dex). Here the subclass is generated with ByteBuddy; every method it overrides goes to
// [handler]. The class file is kept in [cacheDir].
package proxy

import net.bytebuddy.ByteBuddy
import net.bytebuddy.implementation.InvocationHandlerAdapter
import net.bytebuddy.matcher.ElementMatchers.isDeclaredBy
import net.bytebuddy.matcher.ElementMatchers.not
import java.io.File
import java.lang.reflect.InvocationHandler

class CallbackProxyBuilder(private val cls: Class<*>?) {
    lateinit var cacheDir: File
    lateinit var handler: InvocationHandler

    fun build(): Any {
        val type = ByteBuddy().subclass(cls!!)
            // Object's own methods stay as they are.
            .method(not(isDeclaredBy(Any::class.java)))
            .intercept(InvocationHandlerAdapter.of(handler))
            .make()
        type.saveIn(cacheDir)
        return type.load(cls.classLoader).loaded.getDeclaredConstructor().newInstance()
    }
}

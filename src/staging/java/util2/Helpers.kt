/*
 * Static helpers that Java can call: they concatenate strings, pass up to five nullable objects in
 * turn to a release or close routine, and check two parameters for null before asking an encoder
 * whether it writes an element's default value.
 */
package util2

import encoding.SerialEncoder
import handle.Handle
import handle.Handles
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.descriptors.g_2
import release.Releasable
import release.Releaser

object Helpers {

    /**
     * A null string2 is appended as the text "null", as Kotlin string concatenation does.
     */
    @JvmStatic
    fun concat(string1: String, string2: String?) = string1 + string2

    @JvmStatic
    fun concat(string1: String, string2: String?, string3: String?) = string1 + string2 + string3

    /**
     * Returns the builder's whole contents, including any text it held before these two appends.
     */
    @JvmStatic
    fun appendIntAndString(stringBuilder: StringBuilder, intValue: Int, stringValue: String?) =
        stringBuilder.append(intValue).append(stringValue).toString()

    @JvmStatic
    fun releaseAll(
        releasable1: Releasable?,
        releasable2: Releasable?,
        releasable3: Releasable?,
        releasable4: Releasable?,
        releasable5: Releasable?,
    ) {
        Releaser.release(releasable1)
        Releaser.release(releasable2)
        Releaser.release(releasable3)
        Releaser.release(releasable4)
        Releaser.release(releasable5)
    }

    @JvmStatic
    fun closeAll(handle1: Handle?, handle2: Handle?, handle3: Handle?, handle4: Handle?, handle5: Handle?) {
        Handles.close(handle1)
        Handles.close(handle2)
        Handles.close(handle3)
        Handles.close(handle4)
        Handles.close(handle5)
    }

    @JvmStatic
    fun encodeWithDescriptor(
        encoder: SerialEncoder?,
        encoderString: String?,
        descriptor: g_2?,
        descriptorString: String?,
        index: g_2?,
    ): Boolean {
        // Each check names the parameter by the string passed next to it, so a null encoder or
        // descriptor throws before the encoder is called.
        Intrinsics.checkNotNullParameter(encoder, encoderString)
        Intrinsics.checkNotNullParameter(descriptor, descriptorString)
        return encoder!!.shouldEncodeElementDefault(index)
    }
}

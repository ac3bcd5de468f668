/*
 * Declares a class with no members whose only constructor takes a nullable
 * DefaultConstructorMarker.
 */
package app.ranges

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorStub(marker: DefaultConstructorMarker?)

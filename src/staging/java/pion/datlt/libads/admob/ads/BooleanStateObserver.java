/*
 * Unboxes the received object as a Boolean and discards the result.
 */
package pion.datlt.libads.admob.ads;

import androidx.lifecycle.o0_2;

public final class BooleanStateObserver implements o0_2 {

    @Override
    public final void a(Object obj) {
        ((Boolean) obj).booleanValue();
    }
}

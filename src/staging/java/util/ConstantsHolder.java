/*
 * Holds one shared ValueHolder constant constructed with zero.
 */
package util;

import values.ValueHolder;

public abstract class ConstantsHolder {
    public static final ValueHolder DEFAULT_VALUE = new ValueHolder(0);
}

/*
 * Abstract registrar base that exposes a shared SizeEncoder constant built with argument 2.
 */
package proto;

import registry.EncoderRegistrar;

import writers.SizeEncoder;

public abstract class ProtobufDefaults implements EncoderRegistrar {
    public static final SizeEncoder DEFAULT_ENCODER = new SizeEncoder(2);

    public ProtobufDefaults() {
    }
}

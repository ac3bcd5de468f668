/*
 * Context handed to a ValueWriter so that it writes one value for the field the encoder assigned,
 * passing that value to the owning ProtobufDataEncoder.
 */
package proto;

import com.google.firebase.encoders.EncodingException;

import encoding.FieldKey;
import encoding.ValueEncoderContext;

import java.io.IOException;

public final class ProtobufValueContext implements ValueEncoderContext {
    public FieldKey fieldDescriptor;
    public boolean hasValue = false;
    public boolean ignoreDefault = false;
    public final ProtobufDataEncoder owner;

    public ProtobufValueContext(ProtobufDataEncoder owner) {
        this.owner = owner;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        // ProtobufDataEncoder clears hasValue before each ValueWriter call, so a second add within
        // the same call throws EncodingException.
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.hasValue = true;
            // Strings take the owner's object path and booleans its varint path, and both honour
            // the ignoreDefault flag set by the encoder.
            this.owner.encodeObjectField(this.fieldDescriptor, value, this.ignoreDefault);
            return this;
        }
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (this.hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.hasValue = true;
            this.owner.encodeIntField(this.fieldDescriptor, value ? 1 : 0, this.ignoreDefault);
            return this;
        }
    }
}

/*
 * Runtime instance of the Firebase Protobuf field annotation that carries a field tag and an
 * integer encoding, so encoders can read both from a field's properties. Equality and hashCode
 * combine both values, so two configs with the same tag and encoding behave as the same map key.
 */
package proto;

import com.google.firebase.encoders.proto.Protobuf$IntEncoding;

import java.lang.annotation.Annotation;

public final class ProtobufConfig implements Protobuf {
    public final int tag;
    public final Protobuf$IntEncoding intEncoding;

    public ProtobufConfig(int tag, Protobuf$IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof Protobuf)) {
            return false;
        } else {
            Protobuf other = (Protobuf)o;
            return this.tag == ((ProtobufConfig)other).tag && this.intEncoding.equals(((ProtobufConfig)other).intEncoding);
        }
    }

    @Override
    public int hashCode() {
        return (0xde0d66 ^ this.tag) + (this.intEncoding.hashCode() ^ 0x79ad669e);
    }

    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(" + "tag=" + this.tag + "intEncoding=" + this.intEncoding + ")";
    }
}

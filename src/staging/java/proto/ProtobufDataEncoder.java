/*
 * Writes objects to a stream in Protocol Buffers wire format, using each field's Protobuf tag and
 * integer encoding. Each field is written as a key, which is the tag shifted left three bits and
 * ORed with the wire type, followed by the value. Strings, bytes, nested messages and map entries
 * are length-delimited, and numbers use varint, ZigZag varint or little-endian fixed width. Nested
 * objects go to registered ObjectWriters, to ValueWriters through the shared valueContext, or to
 * the fallback writer, and each calls back into this encoder. Because output is swapped while
 * sizes are counted and valueContext is reused, calls on one instance must not interleave.
 */
package proto;

import builders.ProtobufBuilder;

import com.google.firebase.encoders.EncodingException;

import encoding.FieldEncoderContext;
import encoding.FieldKey;
import encoding.FieldKeyBuilder;
import encoding.ObjectWriter;
import encoding.ValueWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import writers.SizeEncoder;

public final class ProtobufDataEncoder implements FieldEncoderContext {
    public static final Charset UTF_8;
    public static final FieldKey KEY_DESCRIPTOR;
    public static final FieldKey VALUE_DESCRIPTOR;
    /**
     * Map entries are written as nested messages through this writer.
     */
    public static final SizeEncoder SINGLE_SIZE_ENCODER;
    /**
     * Looked up by the value's exact runtime class, so a subclass of a registered class does not
     * match.
     */
    public final Map<Class, ObjectWriter> objectEncoders;
    public final Map<Class, ValueWriter> valueEncoders;
    public final ObjectWriter fallbackEncoder;
    public final ProtobufValueContext valueContext;
    /**
     * Not final, because encodeNestedMessage points it at a counting stream for the sizing pass
     * and then restores it.
     */
    public OutputStream output;

    static {
        UTF_8 = Charset.forName("UTF-8");
        // Descriptors for map entry fields, with tag 1 for the key and tag 2 for the value.
        FieldKeyBuilder keyBuilder = FieldKey.of("key");
        ProtobufBuilder keyProtobuf = ProtobufBuilder.create();
        keyProtobuf.tag = 1;
        keyBuilder.annotate(keyProtobuf.build());
        KEY_DESCRIPTOR = keyBuilder.build();
        FieldKeyBuilder valueBuilder = FieldKey.of("value");
        ProtobufBuilder valueProtobuf = ProtobufBuilder.create();
        valueProtobuf.tag = 2;
        valueBuilder.annotate(valueProtobuf.build());
        VALUE_DESCRIPTOR = valueBuilder.build();
        SINGLE_SIZE_ENCODER = new SizeEncoder(1);
    }

    public ProtobufDataEncoder(ByteArrayOutputStream output, Map<Class, ObjectWriter> objectEncoders, Map<Class, ValueWriter> valueEncoders, ObjectWriter fallbackEncoder) {
        this.valueContext = new ProtobufValueContext(this);
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the key has no Protobuf entry, so every field that is written
     * must carry one.
     */
    public static int getFieldTag(FieldKey key) {
        Protobuf protobuf = (Protobuf)key.properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufConfig)protobuf).tag;
        } else {
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    @Override
    public FieldEncoderContext add(FieldKey key, boolean value) throws IOException {
        // A boolean becomes varint 1 or 0, and with skipDefault true a false value is omitted
        // entirely.
        this.encodeIntField(key, value ? 1 : 0, true);
        return this;
    }

    @Override
    public FieldEncoderContext add(FieldKey key, long value) throws IOException {
        this.encodeLongField(key, value, true);
        return this;
    }

    @Override
    public FieldEncoderContext add(FieldKey key, int value) throws IOException {
        this.encodeIntField(key, value, true);
        return this;
    }

    public void encodeIntField(FieldKey key, int value, boolean skipDefault) throws IOException {
        // With skipDefault set, a zero value writes nothing, which matches proto3's omission of
        // default scalars.
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf)key.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            } else {
                ProtobufConfig config = (ProtobufConfig)protobuf;
                // ProtobufSwitchMap turns the encoding enum into 1 for plain varint, 2 for ZigZag
                // varint or 3 for fixed 32-bit; any other mapped value writes nothing.
                int encoding = ProtobufSwitchMap.intEncoding[config.intEncoding.ordinal()];
                int tag = config.tag;
                switch (encoding) {
                    case 1:
                        // Wire type 0, so tag 1 gives the key byte 0x08. A negative value is
                        // written in its unsigned 32-bit form and takes five bytes.
                        this.writeVarint32(tag << 3);
                        this.writeVarint32(value);
                        break;
                    case 2:
                        // ZigZag maps -1 to 1, 1 to 2 and -2 to 3, so small negative numbers stay
                        // one byte long.
                        this.writeVarint32(tag << 3);
                        // ZigZag encoding
                        this.writeVarint32(value << 1 ^ value >> 31);
                        break;
                    case 3:
                        // Wire type 5 followed by four little-endian bytes, so 1 becomes 01 00 00
                        // 00.
                        this.writeVarint32(tag << 3 | 5);
                        this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                }
            }
        }
    }

    public void encodeLongField(FieldKey key, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0L) {
            Protobuf protobuf = (Protobuf)key.properties.get(Protobuf.class);
            if (protobuf == null) {
                throw new EncodingException("Field has no @Protobuf config");
            } else {
                ProtobufConfig config = (ProtobufConfig)protobuf;
                int encoding = ProtobufSwitchMap.intEncoding[config.intEncoding.ordinal()];
                int tag = config.tag;
                switch (encoding) {
                    case 1:
                        this.writeVarint32(tag << 3);
                        this.writeVarint64(value);
                        break;
                    case 2:
                        // The same ZigZag mapping on 64 bits, where an arithmetic shift by 63
                        // produces the sign mask.
                        this.writeVarint32(tag << 3);
                        // ZigZag encoding
                        this.writeVarint64(value >> 63 ^ value << 1);
                        break;
                    case 3:
                        // Wire type 1 followed by eight little-endian bytes.
                        this.writeVarint32(tag << 3 | 1);
                        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                }
            }
        }
    }

    @Override
    public FieldEncoderContext add(FieldKey key, Object value) throws IOException {
        this.encodeObjectField(key, value, true);
        return this;
    }

    public void encodeObjectField(FieldKey key, Object value, boolean skipDefault) throws IOException {
        // A null value writes nothing, whatever skipDefault says.
        if (value != null) {
            if (value instanceof CharSequence) {
                CharSequence sequence = (CharSequence)value;
                // With skipDefault set, an empty string is omitted. Otherwise the key, the UTF-8
                // byte length and then the bytes are written, so "hé" has length 3.
                if (!skipDefault || sequence.length() != 0) {
                    int tag = getFieldTag(key);
                    this.writeVarint32(tag << 3 | 2);
                    byte[] bytes = sequence.toString().getBytes(UTF_8);
                    this.writeVarint32(bytes.length);
                    this.output.write(bytes);
                }
                return;
            }

            if (value instanceof Collection) {
                Iterator iterator = ((Collection)value).iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    // Elements are written with skipDefault false, so each one repeats the same
                    // tag and zeros or empty strings inside a list are kept; null elements are
                    // still skipped.
                    this.encodeObjectField(key, element, false);
                }
            } else if (value instanceof Map) {
                Iterator iterator = ((Map)value).entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    // Each entry becomes its own nested message under the same tag.
                    this.encodeNestedMessage(SINGLE_SIZE_ENCODER, key, entry, false);
                }
            } else {
                int tag;
                if (value instanceof Double) {
                    double doubleValue = (Double)value;
                    // -0.0 equals 0.0 in Java, so it is also skipped when skipDefault is set.
                    if (!skipDefault || doubleValue != 0.0D) {
                        tag = getFieldTag(key);
                        this.writeVarint32(tag << 3 | 1);
                        this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                    }
                    return;
                }

                if (value instanceof Float) {
                    float floatValue = (Float)value;
                    if (!skipDefault || floatValue != 0.0F) {
                        tag = getFieldTag(key);
                        this.writeVarint32(tag << 3 | 5);
                        this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                    }
                    return;
                }

                if (value instanceof Number) {
                    // Numbers other than Double and Float, such as Integer and Long, take the long
                    // path with the field's encoding.
                    this.encodeLongField(key, ((Number)value).longValue(), skipDefault);
                } else if (value instanceof Boolean) {
                    this.encodeIntField(key, (Boolean)value ? 1 : 0, skipDefault);
                } else if (value instanceof byte[]) {
                    byte[] bytes = (byte[])value;
                    if (!skipDefault || bytes.length != 0) {
                        tag = getFieldTag(key);
                        this.writeVarint32(tag << 3 | 2);
                        this.writeVarint32(bytes.length);
                        this.output.write(bytes);
                        return;
                    }
                } else {
                    // Registered object writers are checked first, then value writers, then enum
                    // types, and only then the fallback writer.
                    ObjectWriter objectWriter = (ObjectWriter)this.objectEncoders.get(value.getClass());
                    if (objectWriter != null) {
                        this.encodeNestedMessage(objectWriter, key, value, skipDefault);
                    } else {
                        ValueWriter valueWriter = (ValueWriter)this.valueEncoders.get(value.getClass());
                        if (valueWriter != null) {
                            ProtobufValueContext context = this.valueContext;
                            // The shared context is reset before each use, so its single-value
                            // guard starts fresh for this field.
                            context.hasValue = false;
                            context.fieldDescriptor = key;
                            context.ignoreDefault = skipDefault;
                            valueWriter.encode(value, context);
                        } else if (value instanceof ProtoEnum) {
                            // Enum values are written with skipDefault forced true, so a number or
                            // ordinal of 0 is omitted even inside a collection.
                            this.encodeIntField(key, ((ProtoEnum)value).getNumber(), true);
                        } else if (value instanceof Enum) {
                            this.encodeIntField(key, ((Enum)value).ordinal(), true);
                        } else {
                            this.encodeNestedMessage(this.fallbackEncoder, key, value, skipDefault);
                        }
                    }
                }
            }
        }
    }

    public void encodeNestedMessage(ObjectWriter writer, FieldKey key, Object value, boolean skipDefault) throws IOException {
        // First pass only counts the bytes to write the length prefix
        ByteCountingStream countingStream = new ByteCountingStream();
        countingStream.count = 0L;

        long size;
        try {
            // The finally block restores the real stream even if the writer throws, so output is
            // never left pointing at the counter.
            OutputStream originalOutput = this.output;
            this.output = countingStream;

            try {
                writer.encode(value, this);
            } finally {
                this.output = originalOutput;
            }

            size = countingStream.count;
        } catch (Throwable e) {
            try {
                countingStream.close();
            } catch (Throwable closeError) {
                e.addSuppressed(closeError);
            }
            throw e;
        }
        countingStream.close();

        // An empty nested message is dropped when skipDefault is set. Otherwise the key, the
        // counted length and a second encode follow, so the writer must produce the same bytes on
        // both passes.
        if (!skipDefault || size != 0L) {
            int tag = getFieldTag(key);
            this.writeVarint32(tag << 3 | 2);
            this.writeVarint64(size);
            writer.encode(value, this);
        }
    }

    /**
     * Emits seven bits per byte, lowest group first, and sets the high bit while more bits remain,
     * so 300 becomes AC 02. The unsigned shift ends the loop for a negative value after five
     * bytes.
     */
    public void writeVarint32(int value) throws IOException {
        while((value & -128) != 0) {
            this.output.write(value & 127 | 128);
            value >>>= 7;
        }

        this.output.write(value & 127);
    }

    /**
     * The same scheme on 64 bits, where a negative long takes ten bytes.
     */
    public void writeVarint64(long value) throws IOException {
        while((value & -128L) != 0L) {
            this.output.write((int)value & 127 | 128);
            value >>>= 7;
        }

        this.output.write((int)value & 127);
    }
}

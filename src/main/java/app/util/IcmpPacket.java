/*
 * Serializes an ICMP-style packet big-endian: the type, a zero code byte, a 16-bit checksum, the
 * sequence, a zero 16-bit field, then the payload. Each serialization takes a new sequence from a
 * counter shared by all instances.
 */
package app.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class IcmpPacket {
    public final byte   type;
    public final byte[] payload;
    public       short  sequence;
    /**
     * The counter's value is cast to short when used, so 65536 becomes 0 and 32768 becomes -32768.
     */
    public static AtomicInteger sequenceCounter = new AtomicInteger(0);


    public IcmpPacket(byte type, byte[] payload) {
        this.type = type;
        this.sequence = 3515;
        if (payload == null) {
            this.payload = new byte[0];
        } else if (payload.length > 65507) {
            throw new IllegalArgumentException("Payload limited to 65507");
        } else {
            this.payload = payload;
        }
    }

    public ByteBuffer toByteBuffer() {
        this.sequence = (short) sequenceCounter.getAndIncrement();
        int length = 8 + this.payload.length;
        byte[] data = new byte[length];
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.put(this.type);
        byteBuffer.put((byte)0);
        int checksumPosition = byteBuffer.position();
        ((Buffer) byteBuffer).position(checksumPosition + 2);
        byteBuffer.putShort(this.sequence);
        byteBuffer.putShort((short)0);
        byteBuffer.put(this.payload);
        int sum = 0;
        int i;
        // This is a ones'-complement sum: even-index bytes count as high halves and odd-index
        // bytes as low halves, with carries folded back in. For example, type 8 with an empty
        // payload and sequence 0 sums to 0x0800, which gives checksum 0xF7FF.
        for(i = 0; i < length; i += 2) {
            int val = (255 & data[i]) << 8;
            sum += val;
            sum = ('\uffff' & sum) + (sum >> 16);
        }
        for(i = 1; i < length; i += 2) {
            int val = 255 & data[i];
            sum += val;
            sum = ('\uffff' & sum) + (sum >> 16);
        }
        short checksum = (short)('\uffff' ^ ('\uffff' & sum) + (sum >> 16));
        byteBuffer.putShort(checksumPosition, checksum);
        ((Buffer) byteBuffer).flip();
        return byteBuffer;
    }
}

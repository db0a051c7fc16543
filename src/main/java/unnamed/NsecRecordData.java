/*
 * Holds a DNS NSEC record's data for minidns: the next name and the record types, with the types
 * also kept as their wire-format type bitmap. The constructor encodes the bitmap once, serialize
 * writes the name followed by those stored bytes, and decodeTypeBitmap reads such bytes back into
 * a type list. Type numbers are grouped into windows of 256, each written as a window number, a
 * length byte and up to 32 bitmap bytes, high bit first.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.minidns.dnsname.DnsName;
import org.minidns.record.Data;
import org.minidns.record.Record;

/**
 * NSEC record data: the next domain name and the bitmap of the record types present.
 */
public class NsecRecordData extends Data {

    public static final Logger LOGGER = Logger.getLogger(NsecRecordData.class.getName());

    public final DnsName name;
    public final List<Record.TYPE> types;
    public final byte[] typeBitmap;

    public NsecRecordData(DnsName name, List<Record.TYPE> types) {
        this.name = name;
        this.types = Collections.unmodifiableList(types);
        // The bitmap is built from the caller's list, while types only wraps that list in a
        // read-only view.
        this.typeBitmap = encodeTypeBitmap(types);
    }

    public static byte[] encodeTypeBitmap(List<Record.TYPE> types) {
        List<Integer> list = new ArrayList<>(types.size());
        for (Record.TYPE type : types) {
            list.add(type.getValue());
        }
        // Sorting keeps each window's types together so every window is opened once; a duplicate
        // type just sets the same bit again.
        Collections.sort(list);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        // -1 means no window is open yet.
        int currentBlock = -1;
        byte[] bitmap = null;
        try {
            for (int t : list) {
                // A new window starts when the high byte changes, e.g. type 1 is in window 0 and
                // type 257 in window 1.
                if (currentBlock == -1 || t >> 8 != currentBlock) {
                    if (currentBlock != -1) {
                        writeBitmapWindow(bitmap, dos);
                    }
                    currentBlock = t >> 8;
                    dos.writeByte(currentBlock);
                    bitmap = new byte[32];
                }
                // Type 15 lands in byte 1 with bit value 128>>7 = 1.
                int segment = (t >> 3) % 32;
                bitmap[segment] |= 128 >> t % 8;
            }
            // An empty list writes nothing and yields an empty array.
            if (currentBlock != -1) {
                writeBitmapWindow(bitmap, dos);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    public static List<Record.TYPE> decodeTypeBitmap(byte[] typeBitmap) throws IOException {
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(typeBitmap));
        List<Record.TYPE> ret = new ArrayList<>();
        for (int i = 0; typeBitmap.length > i; ) {
            final int window = dis.readUnsignedByte();
            final int length = dis.readUnsignedByte();
            for (int j = 0; j < length; j++) {
                final int bitmap = dis.readUnsignedByte();
                for (int k = 0; k < 8; k++) {
                    if (((bitmap >> k) & 1) > 0) {
                        // Bit k from the low end of byte j maps back to window*256 + j*8 + (7-k),
                        // so byte 1 holding 1 in window 0 gives type 15.
                        int typeIndex = window * 256 + j * 8 + (7 - k);
                        Record.TYPE type = Record.TYPE.getType(typeIndex);
                        // Unknown type numbers are logged and dropped, so the list can be shorter
                        // than the number of set bits.
                        if (type == Record.TYPE.UNKNOWN) {
                            LOGGER.warning("Skipping unknown type in type bitmap: " + typeIndex);
                        } else {
                            ret.add(type);
                        }
                    }
                }
            }
            // Each window takes 2 header bytes plus its length; a truncated array makes
            // readUnsignedByte throw EOFException.
            i += 2 + length;
        }
        return ret;
    }

    public static void writeBitmapWindow(byte[] bitmap, DataOutputStream dos) throws IOException {
        int length = 0;
        for (int i = 0; i < bitmap.length; i++) {
            if (bitmap[i] != 0) {
                // length ends up one past the last nonzero byte, so trailing zero bytes are not
                // written; with only byte 1 set, length is 2.
                length = i + 1;
            }
        }
        dos.writeByte(length);
        for (int i = 0; i < length; i++) {
            dos.writeByte(bitmap[i]);
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name).append('.');
        for (Record.TYPE type : types) {
            sb.append(' ').append(type);
        }
        return sb.toString();
    }

    @Override
    public Record.TYPE getType() {
        return Record.TYPE.NSEC;
    }

    @Override
    public void serialize(DataOutputStream dos) throws IOException {
        name.writeToStream(dos);
        // Writes the bitmap computed at construction, not a fresh encoding of types.
        dos.write(typeBitmap);
    }
}

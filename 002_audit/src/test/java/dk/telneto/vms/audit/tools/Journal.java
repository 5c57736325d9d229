/*
 * Builds audit journal files for the tests: records of a 12-byte header, packets of size, code and
 * data, and the line separator, integers little-endian.
 */
package dk.telneto.vms.audit.tools;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

class Journal {
    // 2-Jan-2024 03:04:05 UTC
    static final Date TIME = new Date(1704164645000L);

    static byte[] packet(int code,byte[] data) {
        // The size counts the 4-byte head too, so text(49,"TTA0:") gives size 9, code 49 and the
        // five text bytes.
        return le(4 + data.length).putShort((short)(4 + data.length)).putShort((short)code).put(data).array();
    }

    static byte[] text(int code,String s) {
        // ISO-8859-1 gives one byte per character, which is the charset the FIXSTR fields decode
        // with by default.
        return packet(code,s.getBytes(StandardCharsets.ISO_8859_1));
    }

    static byte[] int4(int code,int v) {
        // An 8-byte packet whose data is v as 4 little-endian bytes.
        return packet(code,le(4).putInt(v).array());
    }

    // a TimeStamp packet: 100-nanosecond units since 17-Nov-1858
    static byte[] time() {
        // Adds the milliseconds between the two epochs, then scales by 10000. StructReader
        // subtracts VMS_EPOCH and divides by 10000, so the whole-millisecond TIME comes back
        // exactly.
        return packet(50,le(8).putLong((TIME.getTime() + 3506716800000L) * 10000).array());
    }

    static byte[] record(int type,int subType,byte[]... packets) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for(byte[] p : packets) {
            body.write(p,0,p.length);
        }
        // The header holds type, subtype, a zero short, the packet count, the length of header
        // plus packets, and then the bytes 1 and 0.
        ByteBuffer hdr = le(12).putShort((short)type).putShort((short)subType).putShort((short)0)
                               .putShort((short)packets.length).putShort((short)(12 + body.size())).put((byte)1).put((byte)0);
        ByteArrayOutputStream rec = new ByteArrayOutputStream();
        rec.write(hdr.array(),0,12);
        rec.write(body.toByteArray(),0,body.size());
        // The platform line separator comes after the counted length, so it is not part of the
        // record's size.
        byte[] eol = System.lineSeparator().getBytes(StandardCharsets.ISO_8859_1);
        rec.write(eol,0,eol.length);
        return rec.toByteArray();
    }

    static String write(Path dir,byte[]... records) throws Exception {
        // Each call makes a fresh temp file name, so one test can write several journals into the
        // same directory.
        Path f = Files.createTempFile(dir,"audit",".jou");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for(byte[] r : records) {
            all.write(r,0,r.length);
        }
        Files.write(f,all.toByteArray());
        return f.toString();
    }

    private static ByteBuffer le(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
    }
}

/*
 * Writes structs as bytes in the layout StructReader reads: fields in the order of n, integers
 * little-endian, FIXSTR text padded with spaces to its length.
 */
package dk.telneto.record;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;

/**
 * Appends every struct given to write to one buffer, so structs written in turn sit back to back;
 * getBytes returns a copy of all bytes so far.
 */
public class StructWriter {
    private ByteArrayOutputStream bos = new ByteArrayOutputStream();

    public void write(Object obj) throws RecordException {
        try {
            for(Field f : StructReader.fields(obj.getClass())) {
                StructField sf = f.getAnnotation(StructField.class);
                Object v = f.get(obj);
                // Array elements are written one after another with the array's StructField and
                // with no count, so a reader must learn the count elsewhere.
                if(f.isAnnotationPresent(ArrayField.class)) {
                    for(int i = 0;i < Array.getLength(v);i++) {
                        writeValue(sf,Array.get(v,i));
                    }
                } else {
                    writeValue(sf,v);
                }
            }
        } catch(IllegalAccessException ex) {
            throw new RecordException("Cannot read " + obj.getClass().getName(),ex);
        }
    }

    public byte[] getBytes() {
        return bos.toByteArray();
    }

    private void writeValue(StructField sf,Object v) throws RecordException {
        switch(sf.type()) {
            case INT1:
                le(((Number)v).longValue(),1);
                break;
            case INT2:
                le(((Number)v).longValue(),2);
                break;
            case INT4:
                le(((Number)v).longValue(),4);
                break;
            case FIXSTR:
                byte[] b = ((String)v).getBytes(Charset.forName(sf.encoding()));
                // A negative length writes the encoded bytes as they are; otherwise they are cut
                // or space-padded to exactly length bytes, so "ab" at length 6 gets four trailing
                // spaces.
                if(sf.length() >= 0) {
                    byte[] pad = new byte[sf.length()];
                    Arrays.fill(pad,(byte)' ');
                    System.arraycopy(b,0,pad,0,Math.min(b.length,pad.length));
                    b = pad;
                }
                bos.write(b,0,b.length);
                break;
            case VMSTIME:
                // Milliseconds times 10000 give 100-nanosecond units, offset by VMS_EPOCH and
                // written as 8 bytes.
                le(((Date)v).getTime() * 10000 + StructReader.VMS_EPOCH,8);
                break;
            default:
                // Any other type is written as a nested struct into the same buffer.
                write(v);
        }
    }

    /**
     * Writes the low n bytes of v, low byte first; write(int) keeps only the low eight bits, so -2
     * with n = 2 gives 0xFE, 0xFF.
     */
    private void le(long v,int n) {
        for(int i = 0;i < n;i++) {
            bos.write((int)(v >> (8 * i)));
        }
    }
}

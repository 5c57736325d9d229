/*
 * Encoding helpers shared by ByteClient and ByteServer. Strings travel as a two-byte big-endian
 * byte count plus UTF-8 bytes, and classes as their names. Keys travel as index, value class and
 * value text. Records travel as a null marker, class name, two-byte length and StructWriter bytes.
 * Each read method consumes exactly the bytes its write counterpart produced, so both sides stay
 * aligned only while they make calls in the same order.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.Key;
import dk.telneto.record.RecordException;
import dk.telneto.record.StructReader;
import dk.telneto.record.StructWriter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

class ByteHelper {
    static void writeString(OutputStream os, String value) throws IOException {
        // two-byte length prefix is the encoded byte count, which readString relies on
        byte[] b = value.getBytes("UTF-8");
        // Example: 300 bytes gives 0x01 then 0x2C, so an encoded string must fit in 65535 bytes.
        os.write(b.length>>8);
        os.write(b.length&0xff);
        os.write(b);
    }

    static String readString(InputStream is) throws IOException {
        int len = (is.read()<<8) | is.read();
        byte[] b = new byte[len];
        // readFully keeps reading until len bytes arrive, whereas a single read may return fewer.
        new DataInputStream(is).readFully(b,0,len);
        return new String(b,"UTF-8");
    }

    static <T> void writeClass(OutputStream os, final Class<T> cls) throws IOException {
        writeString(os,cls.getName());
    }
    
    static Class<?> readClass(InputStream is) throws ClassNotFoundException, IOException {
        // Loads the named class through this class's loader without running its static
        // initializers.
        return Class.forName(readString(is), false, ByteHelper.class.getClassLoader());
    }

    /**
     * Only the message text is sent; the cause and stack trace stay on the server.
     */
    static void writeException(OutputStream os, final IsamException virtex) throws IOException {
        writeString(os,virtex.getMessage());
    }

    static IsamException readException(InputStream is) throws IOException {
        return new IsamException(readString(is));
    }
    
    static <TK extends Comparable<TK>> void writeKey(OutputStream os, final Key<TK> key) throws IOException {
        // The index goes out as one byte, so only its low eight bits survive, giving a range of 0
        // to 255.
        os.write(key.getIx());
        writeClass(os,key.getValue().getClass());
        writeString(os,key.getValue().toString());
    }
    
    /**
     * Rebuilds the key value by calling the value class's String constructor on the text that
     * toString produced. For example, an Integer 42 travels as java.lang.Integer and "42" and
     * comes back as new Integer("42"). A value class without such a constructor fails with
     * NoSuchMethodException.
     */
    static Key<? extends Comparable> readKey(InputStream is) throws IOException, IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, ClassNotFoundException {
        int ix = is.read();
        Class cls = readClass(is);
        String sl = readString(is);
        if (!Comparable.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Key class " + cls.getName() + " is not Comparable");
        }
        Object el = cls.getConstructor(String.class).newInstance(sl);
        return new Key(ix,(Comparable)el);
    }
    
    static <T> void writeObject(OutputStream os, Logger log, final T row) throws IOException, RecordException {
        if (row == null) {
            // Marker 1 means null and nothing else follows; marker 0 means a class name and
            // payload follow.
            os.write(1);
        } else {
            os.write(0);
            writeClass(os,row.getClass());
            StructWriter sw = new StructWriter();
            sw.write(row);
            byte[] buf = sw.getBytes();
            log.finest("Length: " + buf.length);
            if (log.isLoggable(Level.FINEST)) {
                log.finest("Bytes:" + LogHelper.byteArrayToString(buf));
            }
            int buflen = buf.length;
            os.write(buflen>>8);
            os.write(buflen&0xff);
            os.write(buf);
        }
    }
    
    static Object readObject(InputStream is, Logger log) throws IOException, RecordException, ClassNotFoundException {
        int status = is.read();
        // Any status other than 1 is treated as a present record.
        if (status == 1) {
            return null;
        } else {
            Class<?> cls = readClass(is);
            int buflen = (is.read()<<8) | is.read();
            byte[] buf = new byte[buflen];
            new DataInputStream(is).readFully(buf,0,buflen);
            log.finest("Length: " + buf.length);
            if (log.isLoggable(Level.FINEST)) {
                log.finest("Bytes:" + LogHelper.byteArrayToString(buf));
            }
            StructReader sr = new StructReader(buf);
            return sr.read(cls);
        }
    }
}

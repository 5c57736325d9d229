/*
 * Reads a struct from bytes. Fields come in the order of n, a superclass's before its subclass's,
 * and integers are little-endian and signed. What the annotations leave open (a FIXSTR length of
 * -1, an array's element count, a nested struct's provider) is asked of the LengthProvider2, and
 * once a @Selector field is read the struct goes on as the SubType class that its value names.
 */
package dk.telneto.record;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A reader keeps its position in pos, so one instance reads one struct at a time. The field lists
 * in FIELDS are shared by all readers.
 */
public class StructReader {
    // 100-nanosecond units from 17-Nov-1858 00:00, the OpenVMS epoch, to 1-Jan-1970 00:00
    static final long VMS_EPOCH = 3506716800000L * 10000L;
    /**
     * A concurrent map, since readers in several threads may fill it. Two threads may build the
     * same list, but the lists they build are equal.
     */
    private static final Map<Class<?>,List<Field>> FIELDS = new ConcurrentHashMap<Class<?>,List<Field>>();
    private InputStream is;
    /**
     * The upper bound on the bytes of one struct, counted in pos from the start of each read.
     */
    private int max;
    private int pos;

    public StructReader(byte[] buf) {
        this(new ByteArrayInputStream(buf),Integer.MAX_VALUE);
    }

    StructReader(InputStream is,int max) {
        this.is = is;
        this.max = max;
    }

    public Object read(Class<?> cls) throws RecordException {
        return read(cls,null);
    }

    /**
     * Without a provider, a FIXSTR of length -1 or an array fails, and nested structs get no
     * provider either.
     */
    public Object read(Class<?> cls,LengthProvider2 lp) throws RecordException {
        pos = 0;
        return readStruct(cls,lp);
    }

    private Object readStruct(Class<?> cls,LengthProvider2 lp) throws RecordException {
        List<Field> flds = fields(cls);
        // The object is made before its fields are read, so the provider can answer from fields
        // already read, such as a size read earlier.
        Object obj = create(cls);
        try {
            for(int i = 0;i < flds.size();i++) {
                Field f = flds.get(i);
                StructField sf = f.getAnnotation(StructField.class);
                if(f.isAnnotationPresent(ArrayField.class)) {
                    int cnt = known(lp == null ? -1 : lp.getElements(obj,sf.n()),"element count",sf);
                    Object arr = Array.newInstance(f.getType().getComponentType(),cnt);
                    for(int j = 0;j < cnt;j++) {
                        Array.set(arr,j,readValue(obj,sf,f.getType().getComponentType(),lp));
                    }
                    f.set(obj,arr);
                } else {
                    f.set(obj,readValue(obj,sf,f.getType(),lp));
                }
                Selector sel = f.getAnnotation(Selector.class);
                if(sel != null) {
                    // The fields read so far, up to and including the selector, are copied into
                    // the subclass object, and the loop goes on at i + 1 in the subclass's list.
                    // This works because fields() puts superclass fields first in the same order.
                    // It needs the SubType class to extend cls.
                    Class<?> sub = subType(sel,f.get(obj),lp);
                    Object subobj = create(sub);
                    for(int j = 0;j <= i;j++) {
                        flds.get(j).set(subobj,flds.get(j).get(obj));
                    }
                    obj = subobj;
                    flds = fields(sub);
                }
            }
        } catch(IllegalAccessException ex) {
            throw new RecordException("Cannot fill " + obj.getClass().getName(),ex);
        }
        return obj;
    }

    private Object readValue(Object obj,StructField sf,Class<?> typ,LengthProvider2 lp) throws RecordException {
        switch(sf.type()) {
            case INT1:
                // The casts sign-extend: byte FF gives -1 for INT1 and FFFF gives -1 for INT2,
                // while INT4 keeps the low 32 bits of the long.
                return (int)(byte)le(1);
            case INT2:
                return (int)(short)le(2);
            case INT4:
                return (int)le(4);
            case FIXSTR:
                // A length in the annotation wins, and -1 asks the provider, which is how a
                // packet's text gets its size.
                int len = sf.length() >= 0 ? sf.length() : lp == null ? -1 : lp.getLength(obj,sf.n());
                return new String(bytes(known(len,"length",sf)),Charset.forName(sf.encoding()));
            case VMSTIME:
                // The division drops the sub-millisecond part. For example, (3506716800000 + 5) ×
                // 10000 + 7 gives 50007 after the subtraction, which is 5 ms after 1970.
                return new Date((le(8) - VMS_EPOCH) / 10000);
            default:
                // A nested struct reads from the same stream and pos, so its bytes count toward
                // the same max.
                return readStruct(typ,lp == null ? null : lp.getLengthProvider(obj,sf.n()));
        }
    }

    private static Class<?> subType(Selector sel,Object val,LengthProvider2 lp) throws RecordException {
        // The selector field must hold an Integer. The first SubType whose value equals the value,
        // converted or not, wins.
        int v = (Integer)val;
        if(lp instanceof InfoProvider && ((InfoProvider)lp).hasConvertSelector()) {
            v = ((InfoProvider)lp).convertSelector(val);
        }
        for(SubType st : sel.subtypes()) {
            if(st.value() == v) {
                return st.type();
            }
        }
        throw new RecordException("No subtype for selector value " + v);
    }

    private static int known(int v,String what,StructField sf) throws RecordException {
        // A negative value means unknown. Zero is allowed and gives an empty string or array.
        if(v < 0) {
            throw new RecordException("No " + what + " for field " + sf.n());
        }
        return v;
    }

    private static Object create(Class<?> cls) throws RecordException {
        try {
            // Needs a no-argument constructor that can be called from here.
            return cls.getDeclaredConstructor().newInstance();
        } catch(ReflectiveOperationException ex) {
            throw new RecordException("Cannot build " + cls.getName(),ex);
        }
    }

    // the @StructField fields of a @Struct class, a superclass's first, each class's by n; found
    // once for each class
    static List<Field> fields(Class<?> cls) throws RecordException {
        List<Field> res = FIELDS.get(cls);
        if(res != null) {
            return res;
        }
        // Only the class asked for must carry @Struct. Its superclasses are searched for fields
        // whether they carry it or not.
        if(!cls.isAnnotationPresent(Struct.class)) {
            throw new RecordException(cls.getName() + " is not a struct");
        }
        res = new ArrayList<Field>();
        for(Class<?> c = cls;c != null;c = c.getSuperclass()) {
            List<Field> own = new ArrayList<Field>();
            for(Field f : c.getDeclaredFields()) {
                if(f.isAnnotationPresent(StructField.class)) {
                    f.setAccessible(true);
                    own.add(f);
                }
            }
            own.sort(Comparator.comparingInt(f -> f.getAnnotation(StructField.class).n()));
            // Inserting each superclass's list at the front puts the topmost class's fields first.
            res.addAll(0,own);
        }
        // The cached list is handed out as it is, and readStruct only reads it.
        FIELDS.put(cls,res);
        return res;
    }

    private byte[] bytes(int n) throws RecordException {
        // The limit is checked before reading, so a struct over max fails without taking the
        // bytes.
        if(pos + n > max) {
            throw new RecordException("Struct longer than " + max + " bytes");
        }
        byte[] b = new byte[n];
        try {
            // A stream may return fewer bytes than asked, so reading repeats until all n are in.
            for(int got = 0;got < n;) {
                int r = is.read(b,got,n - got);
                if(r < 0) {
                    throw new RecordException("Input ends inside a struct");
                }
                got += r;
            }
        } catch(IOException ex) {
            throw new RecordException("Cannot read struct",ex);
        }
        pos += n;
        return b;
    }

    private long le(int n) throws RecordException {
        byte[] b = bytes(n);
        long v = 0;
        // The last byte is the most significant, so the bytes 2C 01 give 0x012C, which is 300.
        for(int i = n - 1;i >= 0;i--) {
            v = (v << 8) | (b[i] & 0xff);
        }
        return v;
    }
}

/*
 * Tests the struct rules both parts rely on: provider-given lengths and counts, selectors, the
 * stream of structs, the byte layout of each field type and the errors on bad input.
 */
package dk.telneto.record;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

public class StructReaderTest {
    /**
     * Base record: size counts all of the item's bytes, and the raw code, mapped through the
     * provider, picks whether Text or Num is the class actually built.
     */
    @Struct
    public static class Item {
        @StructField(n = 0,type = FieldType.INT2)
        int size;
        @StructField(n = 1,type = FieldType.INT2)
        @Selector(subtypes = { @SubType(value = 1,type = Text.class), @SubType(value = 2,type = Num.class) })
        int code;
    }

    @Struct
    public static class Text extends Item {
        /**
         * Length -1 leaves the length to the provider; ItemProvider gives size - 4, the bytes left
         * after the size and code fields.
         */
        @StructField(n = 2,type = FieldType.FIXSTR,length = -1)
        String text;
    }

    @Struct
    public static class Num extends Item {
        @StructField(n = 2,type = FieldType.INT4)
        int num;
    }

    /**
     * Fields are declared out of n order; the layout follows n, so count comes first, then items,
     * then tail.
     */
    @Struct
    public static class Box {
        @StructField(n = 2,type = FieldType.FIXSTR,length = -1)
        String tail;
        @ArrayField
        @StructField(n = 1,type = FieldType.STRUCT)
        Item[] items;
        @StructField(n = 0,type = FieldType.INT2)
        int count;
    }

    /**
     * Fixed layout of 2 + 4 + 6 + 8 = 20 bytes that needs no provider.
     */
    @Struct
    public static class Rec {
        @StructField(n = 0,type = FieldType.INT2)
        int a;
        @StructField(n = 1,type = FieldType.INT4)
        int b;
        @StructField(n = 2,type = FieldType.FIXSTR,length = 6)
        String s;
        @StructField(n = 3,type = FieldType.VMSTIME)
        Date t;
    }

    // raw codes 70 and 80 become the selector values 1 and 2
    static class ItemProvider implements InfoProvider {
        public int getLength(Object obj,int n) { return ((Item)obj).size - 4; }
        public int getMaxLength() { return 100; }
        public int getElements(Object obj,int n) { return -1; }
        public LengthProvider2 getLengthProvider(Object obj,int n) { return null; }
        public boolean hasConvertSelector() { return true; }
        /**
         * Any other raw code maps to 99, which no SubType names.
         */
        public int convertSelector(Object obj) { return (Integer)obj == 70 ? 1 : (Integer)obj == 80 ? 2 : 99; }
    }

    /**
     * Gives tail a length of 1, gives items a count taken from the count field already read, and
     * hands each item an ItemProvider.
     */
    static class BoxProvider implements LengthProvider2 {
        public int getLength(Object obj,int n) { return 1; }
        public int getMaxLength() { return 100; }
        public int getElements(Object obj,int n) { return ((Box)obj).count; }
        public LengthProvider2 getLengthProvider(Object obj,int n) { return new ItemProvider(); }
    }

    /**
     * The cast keeps the low eight bits, so values such as 0xFB can be written as plain ints.
     */
    private static byte[] bytes(int... b) {
        byte[] res = new byte[b.length];
        for(int i = 0;i < b.length;i++) {
            res[i] = (byte)b[i];
        }
        return res;
    }

    @Test
    public void streamReadsSelectedSubtypesWithProviderLengthsAndCounts() throws Exception {
        // First Box: count 2; a 7-byte item with code 70 (Text, 3 bytes "abc"); an 8-byte item
        // with code 80 (Num, FB FF FF FF = -5); tail "\n". Second Box: count 1, a 6-byte Text
        // "xy", tail "\n".
        byte[] in = bytes(2,0, 7,0,70,0,'a','b','c', 8,0,80,0,0xFB,0xFF,0xFF,0xFF, '\n',
                          1,0, 6,0,70,0,'x','y', '\n');
        StructReaderStream srs = new StructReaderStream(new ByteArrayInputStream(in),100,4);
        assertTrue(srs.more());
        Box first = (Box)srs.read(Box.class,new BoxProvider());
        assertEquals(2,first.items.length);
        Text t = (Text)first.items[0];
        assertEquals(7,t.size);
        assertEquals(70,t.code);
        assertEquals("abc",t.text);
        assertEquals(-5,((Num)first.items[1]).num);
        assertEquals("\n",first.tail);
        assertTrue(srs.more());
        Box second = (Box)srs.read(Box.class,new BoxProvider());
        assertEquals("xy",((Text)second.items[0]).text);
        assertEquals("\n",second.tail);
        // The two structs used every byte of the input, so more reports nothing left.
        assertFalse(srs.more());
        srs.close();
    }

    @Test
    public void writerAndReaderAgreeOnLittleEndianLayout() throws Exception {
        Rec r = new Rec();
        r.a = -2;
        r.b = 0x01020304;
        r.s = "ab";
        r.t = new Date(0);
        StructWriter sw = new StructWriter();
        sw.write(r);
        byte[] b = sw.getBytes();
        // -2 as INT2 is FE FF, the INT4 comes low byte first, "ab" is padded to six bytes, and
        // since getTime is 0 the last eight bytes are VMS_EPOCH alone.
        assertArrayEquals(bytes(0xFE,0xFF, 4,3,2,1, 'a','b',' ',' ',' ',' ', 0x00,0x40,0xEB,0x4B,0x67,0x95,0x7C,0x00),b);
        Rec back = (Rec)new StructReader(b).read(Rec.class);
        assertEquals(-2,back.a);
        assertEquals(0x01020304,back.b);
        // The reader keeps the padding, so the string comes back six characters long.
        assertEquals("ab    ",back.s);
        assertEquals(new Date(0),back.t);
    }

    @Test
    public void badInputGivesRecordException() {
        // A valid 20-byte Rec; cutting one byte leaves the VMSTIME field short, and its 20 bytes
        // exceed the 10 the stream below is given.
        byte[] rec = bytes(1,0, 4,3,2,1, 'a','b','c','d','e','f', 0,0,0,0,0,0,0,0);
        assertThrows(RecordException.class,() -> new StructReader(Arrays.copyOf(rec,rec.length - 1)).read(Rec.class));
        // a selector value that names no subtype
        assertThrows(RecordException.class,() -> new StructReader(bytes(6,0,71,0,'x','y')).read(Item.class,new ItemProvider()));
        // a struct longer than the stream allows
        assertThrows(RecordException.class,() -> new StructReaderStream(new ByteArrayInputStream(rec),10,4).read(Rec.class,null));
    }
}

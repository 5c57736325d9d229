/*
 * The OpenVMS audit record header, 12 bytes: record type, record subtype, flags, packet count and
 * record size as two-byte words, then a version byte and a fill byte.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditHeader {
    @StructField(n = 0,type = FieldType.INT2)
    private int type;
    @StructField(n = 1,type = FieldType.INT2)
    private int subType;
    @StructField(n = 2,type = FieldType.INT2)
    private int flags;
    /**
     * The number of packets that follow the header; `AuditRecordProvider` sizes the packet array
     * by it.
     */
    @StructField(n = 3,type = FieldType.INT2)
    private int count;
    @StructField(n = 4,type = FieldType.INT2)
    private int size;
    @StructField(n = 5,type = FieldType.INT1)
    private int version;
    @StructField(n = 6,type = FieldType.INT1)
    private int fill;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

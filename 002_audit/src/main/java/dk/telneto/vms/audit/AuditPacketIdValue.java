/*
 * Identifier-value item holding a four-byte integer. Negative values print as eight hex digits;
 * non-negative values print as bracketed octal halves, the upper and lower 16 bits.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketIdValue extends AuditPacket {  
    @StructField(n = 2,type = FieldType.INT4)
    private int idValue;

    public int getIdValue() {
        return idValue;
    }

    public void setIdValue(int idValue) {
        this.idValue = idValue;
    }

    @Override
    public String getKey() {
        return "IdValue";
    }

    @Override
    public String getValue() {
        if(idValue < 0) {
            return String.format("%08X",idValue);
        } else {
            // For example, 131073 = 2*65536 + 1 gives [2,1], and 65544 gives [1,10], since 8 is 10
            // in octal.
            return String.format("[%s,%s]",Integer.toOctalString(idValue/65536),Integer.toOctalString(idValue%65536));
        }
    }
}

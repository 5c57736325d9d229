/*
 * New-identifier-value item holding a four-byte integer. Negative values print as eight hex
 * digits; other values print as the high and low 16 bits, each in octal, inside brackets.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketIdNewValue extends AuditPacket {  
    @StructField(n = 2,type = FieldType.INT4)
    private int idNewValue;

    public int getIdNewValue() {
        return idNewValue;
    }

    public void setIdNewValue(int idNewValue) {
        this.idNewValue = idNewValue;
    }

    @Override
    public String getKey() {
        return "IdNewValue";
    }

    @Override
    public String getValue() {
        // For negative values `/` and `%` would give negative halves (-1 % 65536 is -1), so hex is
        // used instead.
        if(idNewValue < 0) {
            return String.format("%08X",idNewValue);
        } else {
            // For example, 524304 (high 8, low 16) prints as [10,20].
            return String.format("[%s,%s]",Integer.toOctalString(idNewValue/65536),Integer.toOctalString(idNewValue%65536));
        }
    }
}

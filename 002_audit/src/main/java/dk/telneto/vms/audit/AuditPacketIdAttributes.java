/*
 * Identifier-attributes item holding a four-byte integer. `getValue` prints it as eight upper-case
 * hex digits, so 5 prints as `IdAttributes="00000005"`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketIdAttributes extends AuditPacket {  
    @StructField(n = 2,type = FieldType.INT4)
    private int idAttributes;

    public int getIdAttributes() {
        return idAttributes;
    }

    public void setIdAttributes(int idAttributes) {
        this.idAttributes = idAttributes;
    }

    @Override
    public String getKey() {
        return "IdAttributes";
    }

    @Override
    public String getValue() {
        // Negative values print their two's-complement bits, so -1 gives FFFFFFFF.
        return String.format("%08X",idAttributes);
    }
}

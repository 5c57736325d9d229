/*
 * Holder-name item. Field 2 is ISO-8859-1 text sized by the provider as packet size minus 4, and it
 * prints trimmed under the key `HolderName`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketHolderName extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String holderName;

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    @Override
    public String getKey() {
        return "HolderName";
    }

    @Override
    public String getValue() {
        return holderName.trim();
    }
}

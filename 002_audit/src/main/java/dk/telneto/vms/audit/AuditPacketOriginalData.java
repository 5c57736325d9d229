/*
 * Original-data item. Field 2 is ISO-8859-1 text whose length is the packet size minus the four
 * header bytes, and it is shown under the key `OriginalData`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketOriginalData extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String originalData;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    @Override
    public String getKey() {
        return "OriginalData";
    }

    @Override
    public String getValue() {
        // Trimmed so that the padding of the fixed-length string does not appear in the printed
        // value.
        return originalData.trim();
    }
}

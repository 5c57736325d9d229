/*
 * New-data item. Field 2 is ISO-8859-1 text sized by the provider as packet size minus 4, and it
 * prints under the key `NewData`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketNewData extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String newData;

    public String getNewData() {
        return newData;
    }

    public void setNewData(String newData) {
        this.newData = newData;
    }

    @Override
    public String getKey() {
        return "NewData";
    }

    @Override
    public String getValue() {
        // Trimming removes padding around the fixed-length text, so "ABC  " prints as
        // `NewData="ABC"`.
        return newData.trim();
    }
}

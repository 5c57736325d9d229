/*
 * Object-name item. Field 2 is ISO-8859-1 text sized by the provider as packet size minus 4, and it
 * prints trimmed under the key `ObjectName`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketObjectName extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String objectName;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    @Override
    public String getKey() {
        return "ObjectName";
    }

    @Override
    public String getValue() {
        return objectName.trim();
    }
}

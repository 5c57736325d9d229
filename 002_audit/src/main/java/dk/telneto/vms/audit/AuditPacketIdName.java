/*
 * Identifier-name item. Field 2 is ISO-8859-1 text sized by the provider as packet size minus 4, and it
 * prints trimmed under the key `IdName`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketIdName extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String idName;

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    @Override
    public String getKey() {
        return "IdName";
    }

    @Override
    public String getValue() {
        return idName.trim();
    }
}

/*
 * Field-name item, the first of a field update's FieldName, NewData, OriginalData trio. Field 2
 * is ISO-8859-1 text sized by the provider as packet size minus 4, printed trimmed under the key
 * `FieldName`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketFieldName extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String fieldName;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String getKey() {
        return "FieldName";
    }

    @Override
    public String getValue() {
        return fieldName.trim();
    }
}

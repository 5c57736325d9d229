/*
 * Object-class item. Field 2 is ISO-8859-1 text whose length comes from the provider as size minus
 * 4, and it is printed under the key `ObjectClass`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketObjectClass extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String objectClass;

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    @Override
    public String getKey() {
        return "ObjectClass";
    }

    @Override
    public String getValue() {
        // Leading and trailing whitespace is removed before display, so trailing padding never
        // shows inside the quotes.
        return objectClass.trim();
    }
}

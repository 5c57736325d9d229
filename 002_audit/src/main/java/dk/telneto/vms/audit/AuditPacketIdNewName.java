/*
 * New-identifier-name item. Field 2 is ISO-8859-1 text whose length (-1) is left to the provider,
 * which gives size minus 4.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketIdNewName extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String idNewName;

    public String getIdNewName() {
        return idNewName;
    }

    public void setIdNewName(String idNewName) {
        this.idNewName = idNewName;
    }

    @Override
    public String getKey() {
        return "IdNewName";
    }

    @Override
    public String getValue() {
        // `trim` drops leading and trailing spaces and control characters, such as padding in the
        // fixed-length string.
        return idNewName.trim();
    }
}

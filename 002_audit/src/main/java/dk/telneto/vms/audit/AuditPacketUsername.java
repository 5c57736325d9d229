/*
 * Username item. Field 2 is ISO-8859-1 text sized by the provider as packet size minus 4, and it
 * prints trimmed under the key `Username`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketUsername extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getKey() {
        return "Username";
    }

    @Override
    public String getValue() {
        return username.trim();
    }
}

/*
 * Remote-username item. Field 2 is ISO-8859-1 text whose length the provider computes as packet
 * size minus 4, and it is shown under the key `RemoteUsername`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketRemoteUsername extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String remoteUsername;

    public String getRemoteUsername() {
        return remoteUsername;
    }

    public void setRemoteUsername(String remoteUsername) {
        this.remoteUsername = remoteUsername;
    }

    @Override
    public String getKey() {
        return "RemoteUsername";
    }

    @Override
    public String getValue() {
        // Leading and trailing blanks are removed, so a padded "SMITH   " prints as
        // `RemoteUsername="SMITH"`.
        return remoteUsername.trim();
    }
}

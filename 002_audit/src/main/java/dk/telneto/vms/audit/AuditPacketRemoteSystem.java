/*
 * Remote-system item. Field 2 is ISO-8859-1 text whose length the provider sets to the packet size
 * minus 4, and it is printed under the key `RemoteSystem`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketRemoteSystem extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String remoteSystem;

    public String getRemoteSystem() {
        return remoteSystem;
    }

    public void setRemoteSystem(String remoteSystem) {
        this.remoteSystem = remoteSystem;
    }

    @Override
    public String getKey() {
        return "RemoteSystem";
    }

    @Override
    public String getValue() {
        // Trimming strips the padding of the fixed-length field, so the quoted value holds only
        // the text itself.
        return remoteSystem.trim();
    }
}

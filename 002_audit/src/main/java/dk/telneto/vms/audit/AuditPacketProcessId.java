/*
 * Process-id item holding a four-byte integer. `getValue` prints it as eight upper-case hex digits
 * under the key `PID`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketProcessId extends AuditPacket {  
    @StructField(n = 2,type = FieldType.INT4)
    private int processId;

    public int getProcessId() {
        return processId;
    }

    public void setProcessId(int processId) {
        this.processId = processId;
    }

    @Override
    public String getKey() {
        return "PID";
    }

    @Override
    public String getValue() {
        return String.format("%08X",processId);
    }
}

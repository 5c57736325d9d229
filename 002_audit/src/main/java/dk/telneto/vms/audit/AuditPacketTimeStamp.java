/*
 * Timestamp item. The record library decodes field 2 as a VMS time into a `java.util.Date`, and
 * `getValue` formats it through `Util.t2s` under the key `TimeStamp`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

import java.util.Date;

@Struct
public class AuditPacketTimeStamp extends AuditPacket {
    @StructField(n = 2,type = FieldType.VMSTIME)
    private Date timeStamp;

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timestamp) {
        this.timeStamp = timestamp;
    }

    @Override
    public String getKey() {
        return "TimeStamp";
    }

    @Override
    public String getValue() {
        // Formatting is delegated entirely to `Util.t2s`, so the printed form follows that method.
        return Util.t2s(timeStamp);
    }
}

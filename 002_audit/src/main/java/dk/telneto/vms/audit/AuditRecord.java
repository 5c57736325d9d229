/*
 * Models one audit record as a header, a packet array and a trailing end-of-line string; n=1 and
 * n=2 match the fn values AuditRecordProvider sizes, and the packet count comes from the header.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.ArrayField;
import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditRecord {    
    @StructField(n=0,type=FieldType.STRUCT)
    private AuditHeader header;

    @ArrayField
    @StructField(n=1,type=FieldType.STRUCT)
    private AuditPacket[] packets = new AuditPacket[0];

    @StructField(n=2,type=FieldType.FIXSTR,length=-1)
    private String eol;

    public AuditHeader getHeader() {
        return header;
    }
    
    public void setHeader(AuditHeader header) {
        this.header = header;
    }
    
    public AuditPacket[] getPackets() {
        return packets;
    }
    
    public void setPackets(AuditPacket[] packets) {
        this.packets = packets;
    }
    
    /**
     * Needs the header to be set. For example, type 6 with subtype 4 gives "Login - Local :",
     * followed by each non-empty packet string after a space; types with no subtype names leave
     * out the " - " part.
     */
    @Override
    public String toString() {
        String res = AuditType.asString(header.getType());
        String subtyp = AuditSubType.asString(header.getType(),header.getSubType());
        if(subtyp != null) {
            res += " - " + subtyp;
        }
        res += " :";
        for(AuditPacket ap : packets) {
            String pkt = ap.toString();
            if(pkt.length()>0) {
                res += " " + pkt;
            }
        }
        return res;
    }
}

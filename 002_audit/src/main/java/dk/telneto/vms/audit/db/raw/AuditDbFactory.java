/*
 * Converts a parsed audit record into a raw database record. The record gets a fresh id and the
 * text forms of its numeric type and subtype. Each packet becomes its own key/value row with a new
 * packet id.
 */
package dk.telneto.vms.audit.db.raw;

import dk.telneto.vms.audit.AuditPacket;
import dk.telneto.vms.audit.AuditRecord;
import dk.telneto.vms.audit.AuditSubType;
import dk.telneto.vms.audit.AuditType;

public class AuditDbFactory {
    public static AuditDbRecord convert(AuditRecord ar,AuditDbIdGen idgen) {
        AuditDbRecord res = new AuditDbRecord();
        
        int typ = ar.getHeader().getType();
        int subtyp = ar.getHeader().getSubType();
        
        res.setId(idgen.getRecordId());
        res.setType(AuditType.asString(typ));
        res.setSubType(AuditSubType.asString(typ, subtyp));
        
        for(AuditPacket ap : ar.getPackets()) {
            AuditDbPacket p = new AuditDbPacket();

            p.setId(idgen.getPacketId());
            // Links the packet to the record through the id drawn above, which is the property the
            // record's packets mapping joins on.
            p.setRecordId(res.getId());
            p.setKey(ap.getKey());
            p.setValue(ap.getValue());
            
            res.getPackets().add(p);
        }
        
        return res;
    }
}

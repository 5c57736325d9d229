/*
 * Converts a parsed audit record into one of the structured event entities. The class is chosen
 * from the header's numeric type, and each field is filled by looking up packets by key name.
 * Every event draws exactly one event id. Field-update events then draw one update id per matched
 * packet trio, and each update carries the event id as its link. An unknown type stops the
 * program.
 */
package dk.telneto.vms.audit.db.struct;

import dk.telneto.vms.audit.AuditPacket;
import dk.telneto.vms.audit.AuditRecord;
import dk.telneto.vms.audit.AuditSubType;
import dk.telneto.vms.audit.AuditType;
import dk.telneto.vms.audit.Util;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class AuditDbFactory {
    /**
     * Keeps the value of the last packet whose key matches, so a repeated key yields its final
     * value. Null keys are skipped, and a missing key gives null.
     */
    private static String findValue(AuditRecord ar,String key) {
        String res = null;
        for(AuditPacket ap : ar.getPackets()) {
            if(ap.getKey() != null && ap.getKey().equals(key)) {
                res = ap.getValue();
            }
        }
        return res;
    }
    
    public static AuditDbEvent convert(AuditRecord ar,AuditDbIdGen idgen) throws ParseException {
        AuditDbEvent res = null;
        
        int typ = ar.getHeader().getType();
        int subtyp = ar.getHeader().getSubType();
        
        // typ is the numeric audit record type code from the record header
        switch(typ) {
        // Types 2 and 9 carry only the common fields: timestamp, process id, username and system.
        case AuditType.NSA$C_MSG_AUDIT:
        case AuditType.NSA$C_MSG_NETPROXY:
            res = new AuditDbEventLocal(idgen.getEventId(),
                                                              AuditType.asString(typ),
                                                              AuditSubType.asString(typ,subtyp),
                                                              Util.s2t(findValue(ar,"TimeStamp")),
                                                              findValue(ar,"PID"),
                                                              findValue(ar,"Username"),
                                                              findValue(ar,"System"));
            break;
        // Types 3 and 5 add remote username, remote system and terminal to the common fields.
        case AuditType.NSA$C_MSG_BREAKIN:
        case AuditType.NSA$C_MSG_LOGFAIL:
            res = new AuditDbEventLocalRemote(idgen.getEventId(),
                                                                              AuditType.asString(typ),
                                                                              AuditSubType.asString(typ,subtyp),
                                                                              Util.s2t(findValue(ar,"TimeStamp")),
                                                                              findValue(ar,"PID"),
                                                                              findValue(ar,"Username"),
                                                                              findValue(ar,"System"),
                                                                              findValue(ar,"RemoteUsername"),
                                                                              findValue(ar,"RemoteSystem"),
                                                                              findValue(ar,"Terminal"));
            break;
        case AuditType.NSA$C_MSG_SYSUAF:
            // Drawn once into a local before the loop, so every update and the event itself share
            // the same id.
            int aeid = idgen.getEventId();
            List<AuditDbFieldUpdate> upd = new ArrayList<AuditDbFieldUpdate>();
            AuditPacket[] p = ar.getPackets();
            // field updates come as consecutive FieldName, NewData, OriginalData packets
            for(int i = 0;i<p.length-2;i++) {
                // Counts only when the three keys appear in exactly this order. With keys Source,
                // FieldName, NewData, OriginalData, FieldName it matches at i=1, and the trailing
                // FieldName, lacking followers, adds nothing.
                if("FieldName".equals(p[i].getKey()) && "NewData".equals(p[i+1].getKey()) && "OriginalData".equals(p[i+2].getKey())) {
                    // After the event id come the field name, then the OriginalData value at
                    // p[i+2], then the NewData value at p[i+1], the reverse of their packet order.
                    upd.add(new AuditDbFieldUpdate(idgen.getUpdateId(),
                                                                       aeid,
                                                                       p[i].getValue(),
                                                                       p[i+2].getValue(),
                                                                       p[i+1].getValue()));
                }
            }
            // Reuses aeid instead of drawing again, so this event's id matches the eventId in its
            // updates.
            res = new AuditDbEventLocalFieldUpdates(aeid,
                                                          AuditType.asString(typ),
                                                          AuditSubType.asString(typ,subtyp),
                                                          Util.s2t(findValue(ar,"TimeStamp")),
                                                          findValue(ar,"PID"),
                                                          findValue(ar,"Username"),
                                                          findValue(ar,"System"),
                                                          findValue(ar,"Source"),
                                                          upd);
            break;
        // Type 12 adds one identifier's name and value to the common fields.
        case AuditType.NSA$C_MSG_RIGHTSDB:
            res = new AuditDbEventLocalId(idgen.getEventId(),
                                                              AuditType.asString(typ),
                                                              AuditSubType.asString(typ,subtyp),
                                                              Util.s2t(findValue(ar,"TimeStamp")),
                                                              findValue(ar,"PID"),
                                                              findValue(ar,"Username"),
                                                              findValue(ar,"System"),
                                                              findValue(ar,"IdName"),
                                                              findValue(ar,"IdValue"));
            break;
        // Any other type prints the record and ends the JVM with status 1, so a null result never
        // reaches the caller.
        default:
            System.out.printf("Unknown type: %s\n",ar);
            System.exit(1);
        }
        return res;
    }
}

/*
 * Hands out record ids and packet ids from two independent counters, each returning one more than
 * the last value it gave.
 */
package dk.telneto.vms.audit.db.raw;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class AuditDbIdGenSeq implements AuditDbIdGen {
    private int recordId;
    private int packetId;
    
    public AuditDbIdGenSeq() {
        this(0,0);
    }
    
    public AuditDbIdGenSeq(int recordId,int packetId) {
        this.recordId = recordId;
        this.packetId = packetId;
    }
    
    /**
     * Seeds both counters from the highest ids already stored, so new ids continue after existing
     * rows. On an empty table MAX gives null and the counter starts at 0, so the first id is 1.
     */
    public AuditDbIdGenSeq(EntityManager em) {
        Query qr = em.createQuery("SELECT MAX(o.id) FROM AuditDbRecord AS o");
        Number maxrid = (Number)qr.getSingleResult();
        if(maxrid != null) {
            recordId = maxrid.intValue();
        } else {
            recordId = 0;
        }
        Query qp = em.createQuery("SELECT MAX(o.id) FROM AuditDbPacket AS o");
        Number maxpid = (Number)qp.getSingleResult();
        if(maxpid != null) {
            packetId = maxpid.intValue();
        } else {
            packetId = 0;
        }
    }
    
    public int getRecordId() {
        // Pre-increment, so the stored value is the last id used: seeded with 41, the first call
        // returns 42.
        recordId++;
        return recordId;
    }
    
    public int getPacketId() {
        packetId++;
        return packetId;
    }
}

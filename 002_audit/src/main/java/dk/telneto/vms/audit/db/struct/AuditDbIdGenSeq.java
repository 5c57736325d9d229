/*
 * Hands out event ids and field-update ids from two independent counters, each returning one more
 * than the last value it gave.
 */
package dk.telneto.vms.audit.db.struct;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class AuditDbIdGenSeq implements AuditDbIdGen {
    private int eventId;
    private int updateId;
    
    public AuditDbIdGenSeq() {
        this(0,0);
    }
    
    public AuditDbIdGenSeq(int eventId,int updateId) {
        this.eventId = eventId;
        this.updateId = updateId;
    }
    
    /**
     * Seeds both counters from the highest stored ids, so new rows get ids above existing ones.
     * MAX over an empty table is null, which leaves the counter at 0 and makes the first id 1.
     */
    public AuditDbIdGenSeq(EntityManager em) {
        Query qe = em.createQuery("SELECT MAX(o.id) FROM AuditDbEvent AS o");
        Number maxeid = (Number)qe.getSingleResult();
        if(maxeid != null) {
            eventId = maxeid.intValue();
        } else {
            eventId = 0;
        }
        Query qfu = em.createQuery("SELECT MAX(o.id) FROM AuditDbFieldUpdate AS o");
        Number maxfuid = (Number)qfu.getSingleResult();
        if(maxfuid != null) {
            updateId = maxfuid.intValue();
        } else {
            updateId = 0;
        }
    }
    
    public int getEventId() {
        // Increments before returning: a counter seeded with 7 returns 8, then 9.
        eventId++;
        return eventId;
    }
    
    public int getUpdateId() {
        updateId++;
        return updateId;
    }
}

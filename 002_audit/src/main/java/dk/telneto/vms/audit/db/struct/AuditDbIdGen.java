/*
 * Supplies fresh ids for structured events and field updates.
 */
package dk.telneto.vms.audit.db.struct;

public interface AuditDbIdGen {
    public int getEventId();
    public int getUpdateId();
}

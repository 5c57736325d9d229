/*
 * Supplies fresh ids for raw records and for their packets.
 */
package dk.telneto.vms.audit.db.raw;

public interface AuditDbIdGen {
    public int getRecordId();
    public int getPacketId();
}

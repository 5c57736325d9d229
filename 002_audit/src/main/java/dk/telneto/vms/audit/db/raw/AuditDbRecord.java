/*
 * JPA entity for table auditrecord, holding one audit record's id, type and subtype text and its
 * packets. Annotations sit on the getters, so JPA reads and writes through the accessors. Packets
 * load eagerly, every operation cascades to them, and each packet points back through its recordId
 * property.
 */
package dk.telneto.vms.audit.db.raw;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name="auditrecord")
public class AuditDbRecord {
    private int id;
    private String type;
    private String subType;
    private List<AuditDbPacket> packets;

    public AuditDbRecord() {
        // Starts with an empty list so packets can be added right after construction without a
        // null check.
        packets = new ArrayList<AuditDbPacket>();
    }
    
    /**
     * The id has no generator, so the caller must set it before persisting.
     */
    @Id
    @Column(name="arid")
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    
    @Column(name="artype")
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    
    @Column(name="arsubtype")
    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }

    @OneToMany(mappedBy="recordId", fetch=FetchType.EAGER, cascade=CascadeType.ALL)
    public List<AuditDbPacket> getPackets() { return packets; }
    public void setPackets(List<AuditDbPacket> packets) { this.packets = packets; }
}

/*
 * JPA entity for table auditpacket, one packet of a raw record as a key/value row. recordId holds
 * the id of its record, which the record's packets mapping joins on.
 */
package dk.telneto.vms.audit.db.raw;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="auditpacket")
public class AuditDbPacket {
    private int id;
    private int recordId;
    private String key;
    private String value;

    @Id
    @Column(name="apid")
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    @Column(name="arid")
    public int getRecordId() { return recordId; }
    public void setRecordId(int recordId) { this.recordId = recordId; }

    @Column(name="apkey")
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }

    @Column(name="apvalue")
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}

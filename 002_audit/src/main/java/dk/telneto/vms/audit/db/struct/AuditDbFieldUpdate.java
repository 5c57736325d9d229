/*
 * JPA entity for table auditfieldupdate, one changed field of a field-update event: its name, the
 * original data and the new data. eventId holds the event's id, which the event's updates mapping
 * joins on.
 */
package dk.telneto.vms.audit.db.struct;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="auditfieldupdate")
public class AuditDbFieldUpdate {
    private int id;
    private int eventId;
    private String fieldName;
    private String originalData;
    private String newData;

    public AuditDbFieldUpdate() {
    }

    public AuditDbFieldUpdate(int id,int eventId,String fieldName,String originalData,String newData) {
        this.id = id;
        this.eventId = eventId;
        this.fieldName = fieldName;
        this.originalData = originalData;
        this.newData = newData;
    }

    @Id
    @Column(name="afuid")
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    @Column(name="aeid")
    public int getEventId() { return eventId; }
    public void setEventId(int eventId) { this.eventId = eventId; }

    @Column(name="afufieldname")
    public String getFieldName() { return fieldName; }
    public void setFieldName(String fieldName) { this.fieldName = fieldName; }

    @Column(name="afuoriginaldata")
    public String getOriginalData() { return originalData; }
    public void setOriginalData(String originalData) { this.originalData = originalData; }

    @Column(name="afunewdata")
    public String getNewData() { return newData; }
    public void setNewData(String newData) { this.newData = newData; }

    public String toString() {
        return String.format("(%s,%s,%s)",fieldName,originalData,newData);
    }
}

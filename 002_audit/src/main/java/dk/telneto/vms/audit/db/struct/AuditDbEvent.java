/*
 * JPA entity for table auditevent, the root of the structured events: id, type and subtype text
 * and timestamp. Each subclass adds its own table, joined on the key column aeid.
 */
package dk.telneto.vms.audit.db.struct;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With JOINED inheritance an event is a row here plus, for a subclass, a row in that subclass's
 * table with the same aeid. Querying this class returns each row as the subclass it belongs to.
 */
@Entity
@Table(name="auditevent")
@Inheritance(strategy=InheritanceType.JOINED)
@SuppressWarnings("serial")
public class AuditDbEvent implements Serializable {
    /**
     * No generation strategy is declared for the key, so the id must be set before the entity is
     * persisted.
     */
    private int id;
    private String type;
    private String subType;
    private Date timeStamp;

    public AuditDbEvent() {
    }

    public AuditDbEvent(int id,String type,String subType,Date timeStamp) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.timeStamp = timeStamp;
    }

    /**
     * The mapping annotations sit on the getters, so JPA reads and writes the state through these
     * getters and setters.
     */
    @Id
    @Column(name="aeid")
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    @Column(name="aetype")
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    @Column(name="aesubtype")
    public String getSubType() { return subType; }
    public void setSubType(String subType) { this.subType = subType; }

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name="aetimestamp")
    public Date getTimeStamp() { return timeStamp; }
    public void setTimeStamp(Date timeStamp) { this.timeStamp = timeStamp; }

    public String toString() {
        // Gives for example "1 - Audit - Startup - " followed by the Date's own text, which uses
        // the JVM's default time zone.
        return String.format("%d - %s - %s - %s",id,type,subType,timeStamp);
    }
}

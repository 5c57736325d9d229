/*
 * JPA subclass of AuditDbEventLocal for events that change fields. Table
 * auditeventlocalfieldupdates shares the parent's key through column aeid and adds a source
 * column. The updates are separate entities, loaded eagerly, cascaded on every operation and
 * linked back through each update's eventId.
 */
package dk.telneto.vms.audit.db.struct;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name="auditeventlocalfieldupdates")
@PrimaryKeyJoinColumn(name="aeid")
@SuppressWarnings("serial")
public class AuditDbEventLocalFieldUpdates extends AuditDbEventLocal {
    private String source;
    private List<AuditDbFieldUpdate> updates;
    
    /**
     * No-argument constructor lets JPA create the object and fill it through the setters.
     */
    public AuditDbEventLocalFieldUpdates() {
        super();
    }
    
    public AuditDbEventLocalFieldUpdates(int id,String type,String subType,Date timeStamp,String pid,String username,String system,String source,List<AuditDbFieldUpdate> updates) {
        super(id,type,subType,timeStamp,pid,username,system);
        this.source = source;
        // The caller's list is kept as the same reference, so later additions to it show up in
        // this entity.
        this.updates = updates;
    }
    
    @Column(name="aelfusource")
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }

    @OneToMany(mappedBy="eventId", fetch=FetchType.EAGER, cascade=CascadeType.ALL)
    public List<AuditDbFieldUpdate> getUpdates() { return updates; }
    public void setUpdates(List<AuditDbFieldUpdate> updates) { this.updates = updates; }
    
    public String toString() {
        // Appends the source in brackets and the updates list, which prints through its own
        // toString, to the parent's text.
        return String.format("%s - (%s) - %s",super.toString(),source,updates);
    }
}

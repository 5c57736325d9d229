/*
 * JPA subclass of AuditDbEventLocal for events that carry one named identifier. Table
 * auditeventlocalid shares the parent's key through column aeid and adds the identifier's name and
 * value.
 */
package dk.telneto.vms.audit.db.struct;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name="auditeventlocalid")
@PrimaryKeyJoinColumn(name="aeid")
@SuppressWarnings("serial")
public class AuditDbEventLocalId extends AuditDbEventLocal {
    private String idName;
    private String idValue;
    
    /**
     * No-argument constructor lets JPA instantiate the entity and fill it through the setters.
     */
    public AuditDbEventLocalId() {
        super();
    }
    
    public AuditDbEventLocalId(int id,String type,String subType,Date timeStamp,String pid,String username,String system,String idName,String idValue) {
        super(id,type,subType,timeStamp,pid,username,system);
        this.idName = idName;
        this.idValue = idValue;
    }
    
    @Column(name="aeliidname")
    public String getIdName() { return idName; }
    public void setIdName(String idName) { this.idName = idName; }
    
    @Column(name="aeliidvalue")
    public String getIdValue() { return idValue; }
    public void setIdValue(String idValue) { this.idValue = idValue; }
    
    public String toString() {
        // Adds the name and value as a bracketed pair after the parent's text.
        return String.format("%s - (%s,%s)",super.toString(),idName,idValue);
    }
}

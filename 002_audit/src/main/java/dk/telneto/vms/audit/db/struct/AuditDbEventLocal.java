/*
 * JPA subclass of AuditDbEvent for events on the local system. Table auditeventlocal shares the
 * parent's key through column aeid and adds the process id, username and system.
 */
package dk.telneto.vms.audit.db.struct;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * A local event is stored as one row in auditevent and one row here, both with the same aeid
 * value. JPA writes and joins the two rows.
 */
@Entity
@Table(name="auditeventlocal")
@PrimaryKeyJoinColumn(name="aeid")
@SuppressWarnings("serial")
public class AuditDbEventLocal extends AuditDbEvent {
    private String pid;
    private String username;
    private String system;

    /**
     * JPA needs the no-argument constructor to build an instance when it loads a row.
     */
    public AuditDbEventLocal() {
        super();
    }

    /**
     * The first four arguments go to the parent's columns, and the last three go to this table.
     */
    public AuditDbEventLocal(int id,String type,String subType,Date timeStamp,String pid,String username,String system) {
        super(id,type,subType,timeStamp);
        this.pid = pid;
        this.username = username;
        this.system = system;
    }

    @Column(name="aelpid")
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }

    @Column(name="aelusername")
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    @Column(name="aelsystem")
    public String getSystem() { return system; }
    public void setSystem(String system) { this.system = system; }

    public String toString() {
        // Appends the three local columns to the parent's text, for example "... -
        // (2040012C,SYSTEM,NODE1)".
        return String.format("%s - (%s,%s,%s)",super.toString(),pid,username,system);
    }
}

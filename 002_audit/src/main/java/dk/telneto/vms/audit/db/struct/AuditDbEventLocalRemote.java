/*
 * JPA subclass of AuditDbEventLocal for events that involve another user or system. Table
 * auditeventlocalremote shares the parent's key through column aeid and adds the remote username,
 * remote system and terminal as three text columns.
 */
package dk.telneto.vms.audit.db.struct;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name="auditeventlocalremote")
@PrimaryKeyJoinColumn(name="aeid")
@SuppressWarnings("serial")
public class AuditDbEventLocalRemote extends AuditDbEventLocal {
    private String remoteUsername;
    private String remoteSystem;
    private String terminal;
    
    /**
     * No-argument constructor lets JPA create the object and then fill it through the setters.
     */
    public AuditDbEventLocalRemote() {
        super();
    }
    
    /**
     * The first seven arguments go straight to the parent. The last three fill this table's own
     * columns.
     */
    public AuditDbEventLocalRemote(int id,String type,String subType,Date timeStamp,String pid,String username,String system,String remoteUsername,String remoteSystem,String terminal) {
        super(id,type,subType,timeStamp,pid,username,system);
        this.remoteUsername = remoteUsername;
        this.remoteSystem = remoteSystem;
        this.terminal = terminal;
    }
    
    @Column(name="aelrremoteusername")
    public String getRemoteUsername() { return remoteUsername; }
    public void setRemoteUsername(String remoteUsername) { this.remoteUsername = remoteUsername; }
    @Column(name="aelrremotesystem")
    public String getRemoteSystem() { return remoteSystem; }
    public void setRemoteSystem(String remoteSystem) { this.remoteSystem = remoteSystem; }
    @Column(name="aelrterminal")
    public String getTerminal() { return terminal; }
    public void setTerminal(String terminal) { this.terminal = terminal; }
    
    public String toString() {
        // Extends the parent's text with the three remote fields in brackets, in the order remote
        // username, remote system, terminal.
        return String.format("%s - (%s,%s,%s)",super.toString(),remoteUsername,remoteSystem,terminal);
    }
}

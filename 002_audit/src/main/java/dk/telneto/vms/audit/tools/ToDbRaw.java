/*
 * Copies every record of an audit journal file into a database through JPA. Each record read from
 * the file is converted by the raw AuditDbFactory into an AuditDbRecord, which is persisted and
 * committed on its own. The persistence unit named by the second argument picks the database. The
 * sequence id generator is built on the same EntityManager, so it can only be created after that
 * manager exists. Any Throwable is caught and its stack trace printed, ending the run.
 */
package dk.telneto.vms.audit.tools;

import dk.telneto.record.RecordException;
import dk.telneto.vms.audit.AuditFile;
import dk.telneto.vms.audit.AuditRecord;
import dk.telneto.vms.audit.db.raw.AuditDbFactory;
import dk.telneto.vms.audit.db.raw.AuditDbIdGen;
import dk.telneto.vms.audit.db.raw.AuditDbIdGenSeq;
import dk.telneto.vms.audit.db.raw.AuditDbRecord;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class ToDbRaw {
    public static void main(String[] args) throws IOException, RecordException {
        try {
            if(args.length >= 2) {
                AuditFile af = new AuditFile(args[0]);
                // Silences java.util.logging output under the org.hibernate logger name, so the
                // console shows little beyond the final count.
                Logger.getLogger("org.hibernate").setLevel(Level.OFF);
                EntityManagerFactory emf = Persistence.createEntityManagerFactory(args[1]);
                EntityManager em = emf.createEntityManager();
                AuditDbIdGen idgen = new AuditDbIdGenSeq(em);
                int count = 0;
                while(af.more()) {
                    AuditRecord ar = af.read();
                    AuditDbRecord adr = AuditDbFactory.convert(ar, idgen);
                    // Each record gets its own transaction, so records committed before a later
                    // failure stay in the database.
                    em.getTransaction().begin();
                    em.persist(adr);
                    em.getTransaction().commit();
                    count++;
                }
                System.out.printf("%d AuditDbRecord inserted\n", count);
                em.close();
                emf.close();
                af.close();
            } else {
                System.out.println("Usage: java -cp vmsaudit.jar:... dk.telneto.vms.audit.tools.ToDbRaw <audit-journal-file>  <persistence-unit-name>");
            }
        } catch(Throwable ex) {
            ex.printStackTrace();
        }
    }
}

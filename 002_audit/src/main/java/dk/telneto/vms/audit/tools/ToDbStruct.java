/*
 * Loads an audit journal file into a database through JPA using the structured mapping. The struct
 * AuditDbFactory turns each AuditRecord into an AuditDbEvent, which is persisted and committed in
 * its own transaction. The entity manager comes from the persistence unit named in the second
 * argument. The sequence id generator wraps that manager, so it is created only once the manager
 * exists. Any Throwable stops the loop and is printed instead of propagating.
 */
package dk.telneto.vms.audit.tools;

import dk.telneto.record.RecordException;
import dk.telneto.vms.audit.AuditFile;
import dk.telneto.vms.audit.AuditRecord;
import dk.telneto.vms.audit.db.struct.AuditDbEvent;
import dk.telneto.vms.audit.db.struct.AuditDbFactory;
import dk.telneto.vms.audit.db.struct.AuditDbIdGen;
import dk.telneto.vms.audit.db.struct.AuditDbIdGenSeq;

import java.io.IOException;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class ToDbStruct {
    public static void main(String[] args) throws IOException, RecordException, ParseException {
        try {
            if(args.length >= 2) {
                AuditFile af = new AuditFile(args[0]);
                Logger.getLogger("org.hibernate").setLevel(Level.OFF);
                EntityManagerFactory emf = Persistence.createEntityManagerFactory(args[1]);
                EntityManager em = emf.createEntityManager();
                AuditDbIdGen idgen = new AuditDbIdGenSeq(em);
                int count = 0;
                while(af.more()) {
                    AuditRecord ar = af.read();
                    // The same idgen, backed by em, is handed to every conversion, so the
                    // generator and the persist calls share one manager.
                    AuditDbEvent ade = AuditDbFactory.convert(ar, idgen);
                    em.getTransaction().begin();
                    em.persist(ade);
                    em.getTransaction().commit();
                    count++;
                }
                // Reached only when the whole file was read, so count then equals the number of
                // transactions committed in this run.
                System.out.printf("%d AuditDbEvent inserted\n", count);
                em.close();
                emf.close();
                af.close();
            } else {
                System.out.println("Usage: java -cp vmsaudit.jar:... dk.telneto.vms.audit.tools.ToDbStruct <audit-journal-file> <persistence-unit-name>");
            }
        } catch(Throwable ex) {
            ex.printStackTrace();
        }
    }
}

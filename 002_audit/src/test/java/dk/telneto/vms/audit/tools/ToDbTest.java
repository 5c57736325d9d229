/*
 * Tests ToDbRaw and ToDbStruct on journals built here, loading the unit vmsaudit (its database
 * file in target/, the tests' working directory, made anew for each run) and reading the rows back
 * through JPA; and ToDbStruct's exit status on an unknown type, run as a program of its own.
 */
package dk.telneto.vms.audit.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.telneto.vms.audit.db.raw.AuditDbPacket;
import dk.telneto.vms.audit.db.raw.AuditDbRecord;
import dk.telneto.vms.audit.db.struct.AuditDbEvent;
import dk.telneto.vms.audit.db.struct.AuditDbEventLocal;
import dk.telneto.vms.audit.db.struct.AuditDbEventLocalFieldUpdates;
import dk.telneto.vms.audit.db.struct.AuditDbEventLocalId;
import dk.telneto.vms.audit.db.struct.AuditDbEventLocalRemote;
import dk.telneto.vms.audit.db.struct.AuditDbFieldUpdate;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ToDbTest {
    /**
     * The persistence unit name. The tools get it, and the tests use it to open the same database
     * and read the rows back.
     */
    private static final String UNIT = "vmsaudit";

    @TempDir
    Path dir;

    /**
     * Runs once before all tests. With the file gone the database starts empty, so ids begin at 1.
     * The tests then share the database, and they stay apart by checking different tables.
     */
    @BeforeAll
    public static void newDatabase() throws Exception {
        Files.deleteIfExists(Paths.get("vmsaudit.mv.db"));
    }

    private static byte[][] common() {
        // Each record here begins with these four packets: the timestamp, PID (code 41), the
        // username (code 56, whose trailing spaces the stored value loses) and the system (code
        // 7).
        return new byte[][] {Journal.time(),Journal.int4(41,0x2040012C),Journal.text(56,"SYSTEM  "),Journal.text(7,"NODE1")};
    }

    private static byte[] record(int type,int subType,byte[]... more) {
        // So record(6,4,text(49,"TTA0:")) holds five packets, with the common four first.
        byte[][] pkts = new byte[4 + more.length][];
        System.arraycopy(common(),0,pkts,0,4);
        System.arraycopy(more,0,pkts,4,more.length);
        return Journal.record(type,subType,pkts);
    }

    private static <T> List<T> rows(EntityManager em,Class<T> cls) {
        // Entity names default to the simple class name. Ordering by id lets index i be checked
        // against id i + 1.
        return em.createQuery("SELECT o FROM " + cls.getSimpleName() + " o ORDER BY o.id",cls).getResultList();
    }

    @Test
    public void toDbRawStoresRecordsWithPacketsAndContinuesIds() throws Exception {
        String in = Journal.write(dir,record(2,4),record(6,4,Journal.text(49,"TTA0:")));
        // Two runs on a two-record journal must give four records with ids 1 to 4, the second run
        // going on after the first run's ids.
        ToDbRaw.main(new String[] {in,UNIT});
        ToDbRaw.main(new String[] {in,UNIT});
        EntityManagerFactory emf = Persistence.createEntityManagerFactory(UNIT);
        EntityManager em = emf.createEntityManager();
        List<AuditDbRecord> recs = rows(em,AuditDbRecord.class);
        assertEquals(4,recs.size());
        int pid = 0;
        for(int i = 0;i < 4;i++) {
            AuditDbRecord r = recs.get(i);
            assertEquals(i + 1,r.getId());
            // Even indexes are record(2,4), which is Audit/Startup with the four common packets.
            // Odd indexes are record(6,4), which is Login/Local with the terminal packet as a
            // fifth.
            assertEquals(i % 2 == 0 ? "Audit" : "Login",r.getType());
            assertEquals(i % 2 == 0 ? "Startup" : "Local",r.getSubType());
            assertEquals(i % 2 == 0 ? 4 : 5,r.getPackets().size());
            for(AuditDbPacket p : r.getPackets()) {
                assertEquals(r.getId(),p.getRecordId());
                pid = Math.max(pid,p.getId());
            }
        }
        // Each run stores 4 + 5 = 9 packets, so the highest packet id after two runs is 18.
        assertEquals(18,pid);
        // The PID integer is stored as hex text.
        assertEquals("2040012C",recs.get(3).getPackets().stream().filter(p -> p.getKey().equals("PID")).findFirst().get().getValue());
        em.close();
        emf.close();
    }

    @Test
    public void toDbStructStoresEventsByType() throws Exception {
        String in = Journal.write(dir,
            record(2,4),
            record(3,6,Journal.text(45,"JOE"),Journal.text(44,"FAR"),Journal.text(49,"TTA0:")),
            record(11,4,Journal.text(57,"AUTHORIZE"),Journal.text(84,"FLAGS"),Journal.text(25,"NEW"),Journal.text(34,"OLD"),
                        Journal.text(257,"PRIV"),Journal.text(259,"ALL"),Journal.text(258,"NONE")),
            record(12,3,Journal.text(14,"MYID"),Journal.int4(16,65544)));
        ToDbStruct.main(new String[] {in,UNIT});
        EntityManagerFactory emf = Persistence.createEntityManagerFactory(UNIT);
        EntityManager em = emf.createEntityManager();
        List<AuditDbEvent> evs = rows(em,AuditDbEvent.class);
        assertEquals(4,evs.size());
        // Reading through the root class gives each row as its subclass, so the casts test which
        // table each record went to.
        AuditDbEventLocal local = (AuditDbEventLocal)evs.get(0);
        assertEquals(AuditDbEventLocal.class,local.getClass());
        assertEquals("1 - Audit - Startup",local.getId() + " - " + local.getType() + " - " + local.getSubType());
        assertEquals(Journal.TIME.getTime(),local.getTimeStamp().getTime());
        // The username "SYSTEM  " comes back trimmed.
        assertEquals("2040012C SYSTEM NODE1",local.getPid() + " " + local.getUsername() + " " + local.getSystem());
        AuditDbEventLocalRemote remote = (AuditDbEventLocalRemote)evs.get(1);
        assertEquals("Breakin Remote JOE FAR TTA0:",remote.getType() + " " + remote.getSubType() + " " + remote.getRemoteUsername() + " "
                                                    + remote.getRemoteSystem() + " " + remote.getTerminal());
        AuditDbEventLocalFieldUpdates upd = (AuditDbEventLocalFieldUpdates)evs.get(2);
        assertEquals("AUTHORIZE",upd.getSource());
        List<AuditDbFieldUpdate> fus = rows(em,AuditDbFieldUpdate.class);
        // The expected text shows that codes 84 and 257 start the updates, 34 and 258 give the
        // original data, and 25 and 259 give the new data.
        assertEquals("[(FLAGS,OLD,NEW), (PRIV,NONE,ALL)]",fus.toString());
        // The second update belongs to the third event, matched by id.
        assertEquals(upd.getId(),fus.get(1).getEventId());
        assertEquals(2,upd.getUpdates().size());
        AuditDbEventLocalId id = (AuditDbEventLocalId)evs.get(3);
        assertEquals("Rights database Grant ID MYID [1,10]",id.getType() + " " + id.getSubType() + " " + id.getIdName() + " " + id.getIdValue());
        em.close();
        emf.close();
    }

    @Test
    public void toDbStructEndsWithAFailureOnAnUnknownType() throws Exception {
        // The first record, Login/Local, is a type the tool does not know, so the run must fail on
        // it.
        String in = Journal.write(dir,record(6,4),record(2,4));
        File out = dir.resolve("out").toFile();
        // A child JVM with this test's class path runs the tool in the temp directory, with its
        // output and errors merged into one file, so its exit status can be checked.
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"),"bin","java").toString(),"-cp",System.getProperty("java.class.path"),
                                       ToDbStruct.class.getName(),in,UNIT).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(out).start();
        assertEquals(1,p.waitFor());
        // The message must carry the failing record's text, with type and subtype first.
        assertTrue(new String(Files.readAllBytes(out.toPath())).contains("Unknown type: Login - Local : TimeStamp="));
    }
}

/*
 * Tests a client and ClientThread over a loopback socket, with the example's IsamSource: the byte
 * protocol's single records, range reads and remote errors, and the object protocol.
 */
package dk.telneto.isam.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.Key;
import dk.telneto.isam.remote.RemoteExample.Person;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class RemoteTest {
    private ServerSocket ss;
    private Socket s;
    private ByteClient cli;

    @BeforeEach
    public void start() throws Exception {
        ss = RemoteExample.serve(new RemoteExample.MemorySource());
        s = new Socket(InetAddress.getLoopbackAddress(),ss.getLocalPort());
        cli = new ByteClient(s.getInputStream(),s.getOutputStream());
    }

    @AfterEach
    public void stop() throws Exception {
        s.close();
        ss.close();
    }

    private static Key<Integer> key(int id) {
        return new Key<Integer>(0,id);
    }

    private static List<Integer> ids(IsamResult<Person> res) throws Exception {
        List<Integer> ids = new ArrayList<Integer>();
        while(res.read()) {
            ids.add(res.current().getId());
        }
        res.close();
        return ids;
    }

    @Test
    public void byteProtocolCreatesReadsUpdatesAndDeletes() throws Exception {
        cli.handshake();
        cli.create(new Person(1,"Alice"));
        cli.create(new Person(2,"Bob"));
        assertEquals("1 Alice",cli.read(Person.class,key(1)).toString());
        cli.update(new Person(1,"Alison"));
        assertEquals("1 Alison",cli.read(Person.class,key(1)).toString());
        cli.delete(Person.class,key(1));
        assertNull(cli.read(Person.class,key(1)));
        assertEquals("2 Bob",cli.read(Person.class,key(2)).toString());
        cli.close();
    }

    @Test
    public void byteProtocolRangeReads() throws Exception {
        cli.handshake();
        for(int id : new int[] {5,1,3,4,2}) {
            cli.create(new Person(id,"P" + id));
        }
        assertEquals(Arrays.asList(1,2,3,4,5),ids(cli.readXX(IsamProtocol.FIND_ALL,Person.class)));
        assertEquals(Arrays.asList(3,4,5),ids(cli.readXX(IsamProtocol.FIND_GE,Person.class,key(3))));
        assertEquals(Arrays.asList(4,5),ids(cli.readXX(IsamProtocol.FIND_GT,Person.class,key(3))));
        assertEquals(Arrays.asList(3,2,1),ids(cli.readXX(IsamProtocol.FIND_LE,Person.class,key(3))));
        assertEquals(Arrays.asList(2,1),ids(cli.readXX(IsamProtocol.FIND_LT,Person.class,key(3))));
        cli.close();
    }

    @Test
    public void serverFailuresReachTheClientWithTheirMessage() throws Exception {
        cli.handshake();
        cli.create(new Person(1,"Alice"));
        IsamException ex = assertThrows(IsamException.class,() -> cli.create(new Person(1,"Again")));
        assertTrue(ex.getMessage().contains("Duplicate id 1"),ex.getMessage());
        ex = assertThrows(IsamException.class,() -> cli.delete(Person.class,key(9)));
        assertTrue(ex.getMessage().contains("No id 9"),ex.getMessage());
        // the connection goes on after an error
        assertEquals("1 Alice",cli.read(Person.class,key(1)).toString());
        cli.close();
    }

    @Test
    public void objectProtocolCreatesAndReads() throws Exception {
        s.getOutputStream().write(IsamProtocol.O_V1);
        ObjectOutputStream oos = new ObjectOutputStream(s.getOutputStream());
        oos.flush();
        ObjectInputStream ois = new ObjectInputStream(s.getInputStream());
        oos.write(IsamProtocol.CREATE);
        oos.writeObject(new Person(7,"Olga"));
        oos.flush();
        assertEquals(IsamProtocol.OK,ois.read());
        oos.write(IsamProtocol.READ);
        oos.writeObject(Person.class);
        oos.writeObject(key(7));
        oos.flush();
        assertEquals(IsamProtocol.OK,ois.read());
        assertEquals("7 Olga",ois.readObject().toString());
        oos.write(IsamProtocol.CREATE);
        oos.writeUnshared(new Person(7,"Olga"));
        oos.flush();
        assertEquals(IsamProtocol.ERROR,ois.read());
        assertTrue(((String)ois.readObject()).contains("Duplicate id 7"));
        oos.write(IsamProtocol.CLOSE);
        oos.flush();
        assertEquals(IsamProtocol.OK,ois.read());
    }
}

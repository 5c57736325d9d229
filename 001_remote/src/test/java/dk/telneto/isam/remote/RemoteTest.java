/*
 * Tests a client and ClientThread over a loopback socket, with the example's IsamSource: the byte
 * protocol's single records, range reads and remote errors, and the object protocol; then the byte
 * protocol's framing, and a ClientThread that ends on a bad version or a reset connection.
 */
package dk.telneto.isam.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.Key;
import dk.telneto.isam.remote.RemoteExample.Person;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test runs against its own server and an empty MemorySource.
 */
public class RemoteTest {
    private ServerSocket ss;
    private Socket s;
    private ByteClient cli;

    /**
     * A fresh server and source for each test, so ids created in one test never collide with
     * another's.
     */
    @BeforeEach
    public void start() throws Exception {
        ss = RemoteExample.serve(new RemoteExample.MemorySource());
        s = new Socket(InetAddress.getLoopbackAddress(),ss.getLocalPort());
        // A ten-second read timeout makes a reply that never comes fail the test instead of
        // hanging it.
        s.setSoTimeout(10000);
        // The client is not handshaken here: the object-protocol test talks on the raw socket
        // instead.
        cli = new ByteClient(s.getInputStream(),s.getOutputStream());
    }

    @AfterEach
    public void stop() throws Exception {
        s.close();
        // Closing the ServerSocket makes accept throw, which ends the acceptor thread.
        ss.close();
    }

    private static Key<Integer> key(int id) {
        return new Key<Integer>(0,id);
    }

    /**
     * Drains a result into its ids in order, then closes it.
     */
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
        // A deleted id reads back as null, not as an error.
        assertNull(cli.read(Person.class,key(1)));
        assertEquals("2 Bob",cli.read(Person.class,key(2)).toString());
        cli.close();
    }

    @Test
    public void byteProtocolRangeReads() throws Exception {
        cli.handshake();
        // The ids are created out of order, so the sorted results come from the source, not from
        // the order of creation.
        for(int id : new int[] {5,1,3,4,2}) {
            cli.create(new Person(id,"P" + id));
        }
        assertEquals(Arrays.asList(1,2,3,4,5),ids(cli.readXX(IsamProtocol.FIND_ALL,Person.class)));
        assertEquals(Arrays.asList(3,4,5),ids(cli.readXX(IsamProtocol.FIND_GE,Person.class,key(3))));
        assertEquals(Arrays.asList(4,5),ids(cli.readXX(IsamProtocol.FIND_GT,Person.class,key(3))));
        // LE and LT return ids in descending order, from the key down.
        assertEquals(Arrays.asList(3,2,1),ids(cli.readXX(IsamProtocol.FIND_LE,Person.class,key(3))));
        assertEquals(Arrays.asList(2,1),ids(cli.readXX(IsamProtocol.FIND_LT,Person.class,key(3))));
        cli.close();
    }

    @Test
    public void serverFailuresReachTheClientWithTheirMessage() throws Exception {
        cli.handshake();
        cli.create(new Person(1,"Alice"));
        // The source's own message survives the trip back to the client.
        IsamException ex = assertThrows(IsamException.class,() -> cli.create(new Person(1,"Again")));
        assertTrue(ex.getMessage().contains("Duplicate id 1"),ex.getMessage());
        ex = assertThrows(IsamException.class,() -> cli.delete(Person.class,key(9)));
        assertTrue(ex.getMessage().contains("No id 9"),ex.getMessage());
        // a failed lookup, and a closed result read or asked for its record, come back as errors
        ex = assertThrows(IsamException.class,() -> cli.read(String.class,key(1)));
        // Asking for String.class while a Person is stored makes rc.cast throw on the server. The
        // client message shows both prefixes ahead of the cast message.
        assertTrue(ex.getMessage().startsWith("Remote server exception: Remote exception: Cannot cast"),ex.getMessage());
        IsamResult<Person> res = cli.readXX(IsamProtocol.FIND_ALL,Person.class);
        res.close();
        // After RESULT_CLOSE the server holds no result, so read and current both fail remotely.
        assertThrows(IsamException.class,() -> res.read());
        ex = assertThrows(IsamException.class,() -> res.current());
        assertTrue(ex.getMessage().startsWith("Remote server exception"),ex.getMessage());
        // the connection goes on after an error
        assertEquals("1 Alice",cli.read(Person.class,key(1)).toString());
        cli.close();
    }

    @Test
    public void objectProtocolCreatesAndReads() throws Exception {
        // The O_V1 byte is written on the raw stream before any object stream. The output stream
        // is then built and flushed before the input stream, the same order the server uses.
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
        // A second create of id 7 is answered with ERROR followed by the message as a String.
        assertEquals(IsamProtocol.ERROR,ois.read());
        assertTrue(((String)ois.readObject()).contains("Duplicate id 7"));
        oos.write(IsamProtocol.CLOSE);
        oos.flush();
        // CLOSE is answered with OK, after which the server ends the connection.
        assertEquals(IsamProtocol.OK,ois.read());
    }

    @Test
    public void textOver255BytesAndBytesThatComeInPiecesReadWhole() throws Exception {
        Logger log = Logger.getLogger(RemoteTest.class.getName());
        // A 300-character name is longer than 255, the largest length one unsigned byte can hold.
        String name = String.join("",Collections.nCopies(300,"x"));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteHelper.writeKey(bos,new Key<String>(0,name));
        ByteHelper.writeObject(bos,log,new Person(4,"Dora"));
        // one byte a read, as a socket may hand out a message that came in pieces
        InputStream is = new ByteArrayInputStream(bos.toByteArray()) {
            @Override
            public synchronized int read(byte[] b,int off,int len) {
                // Hands out at most one byte per read call.
                return super.read(b,off,Math.min(len,1));
            }
        };
        assertEquals(name,ByteHelper.readKey(is).getValue());
        assertEquals("4 Dora",ByteHelper.readObject(is,log).toString());
        // -1 shows the two reads used up exactly the bytes that were written.
        assertEquals(-1,is.read());
    }

    @Test
    public void clientThreadEndsAndClosesOnABadVersionOrAReset() throws Exception {
        // A separate ServerSocket lets the test build the ClientThread itself and join it.
        ServerSocket own = new ServerSocket(0,50,InetAddress.getLoopbackAddress());
        // 99 is taken as an unknown version; B_V1 is a valid one.
        for(int version : new int[] {99,IsamProtocol.B_V1}) {
            Socket c = new Socket(InetAddress.getLoopbackAddress(),own.getLocalPort());
            c.setSoTimeout(10000);
            ClientThread t = new ClientThread(own.accept(),new RemoteExample.MemorySource());
            t.start();
            OutputStream os = c.getOutputStream();
            os.write(version);
            if(version == 99) {
                // For a bad version, the thread closes the socket without any reply, so the first
                // read sees end of stream.
                assertEquals(-1,c.getInputStream().read());
            } else {
                // one command answered, then the connection is reset
                os.write(IsamProtocol.RESULT_READ);
                // With no result open, the server answers RESULT_READ with an error; only the
                // first byte of that reply is read.
                c.getInputStream().read();
                // Linger on with a timeout of 0 makes close reset the connection instead of ending
                // it normally.
                c.setSoLinger(true,0);
            }
            c.close();
            t.join(10000);
            // The thread must have ended within the join's ten seconds in both cases.
            assertFalse(t.isAlive());
        }
        own.close();
    }
}

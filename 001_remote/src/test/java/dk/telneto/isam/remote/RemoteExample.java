/*
 * An example caller of the remote library: an in-memory IsamSource of Person records keyed by id
 * (key 0), served on a loopback ServerSocket through ClientThread, and a ByteClient working on it.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamResult;
import dk.telneto.isam.IsamSource;
import dk.telneto.isam.Key;
import dk.telneto.record.FieldType;
import dk.telneto.record.RecordException;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Wires an in-memory source to a loopback server and drives it with a byte-protocol client. The
 * tests reuse serve and MemorySource.
 */
public class RemoteExample {
    @Struct
    @SuppressWarnings("serial")
    public static class Person implements Serializable {
        /**
         * The record layout: field 0 is a four-byte int id, field 1 a 20-byte fixed-length string.
         */
        @StructField(n = 0,type = FieldType.INT4)
        private int id;
        @StructField(n = 1,type = FieldType.FIXSTR,length = 20)
        private String name;

        public Person() {
        }

        public Person(int id,String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints the id, a space and the trimmed name; new Person(1,"Alice") gives "1 Alice",
            // the form the tests compare against.
            return id + " " + name.trim();
        }
    }

    public static class MemorySource implements IsamSource {
        /**
         * A TreeMap keeps the ids sorted, so FIND_ALL, GE and GT come out in ascending id order.
         * Every key is looked up by its value as an id, whatever its index.
         */
        private TreeMap<Integer,Person> recs = new TreeMap<Integer,Person>();

        /**
         * Returns null for an absent id. A Person asked for as another class makes rc.cast throw
         * ClassCastException, whose message starts "Cannot cast".
         */
        public <T,TK extends Comparable<TK>> T read(Class<T> rc,Key<TK> key) {
            return rc.cast(recs.get(key.getValue()));
        }

        /**
         * A row that is not a Person throws ClassCastException; an id already present is refused.
         */
        public <T> void create(T row) throws IsamException {
            Person p = (Person)row;
            if(recs.containsKey(p.getId())) {
                throw new IsamException("Duplicate id " + p.getId());
            }
            recs.put(p.getId(),p);
        }

        /**
         * Only replaces an existing id, so update never adds a record.
         */
        public <T> void update(T row) throws IsamException {
            Person p = (Person)row;
            if(!recs.containsKey(p.getId())) {
                throw new IsamException("No id " + p.getId());
            }
            recs.put(p.getId(),p);
        }

        public <T,TK extends Comparable<TK>> void delete(Class<T> rc,Key<TK> key) throws IsamException {
            // remove returns null when the id is absent, which becomes the "No id" error.
            if(recs.remove(key.getValue()) == null) {
                throw new IsamException("No id " + key.getValue());
            }
        }

        public <T> IsamResult<T> readStart(Class<T> rc) {
            return result(rc,recs);
        }

        public <T,TK extends Comparable<TK>> IsamResult<T> readGE(Class<T> rc,Key<TK> key) {
            // An inclusive tail from the key. A key whose value is not an Integer throws
            // ClassCastException here.
            return result(rc,recs.tailMap((Integer)key.getValue(),true));
        }

        public <T,TK extends Comparable<TK>> IsamResult<T> readGT(Class<T> rc,Key<TK> key) {
            return result(rc,recs.tailMap((Integer)key.getValue(),false));
        }

        // LE and LT walk down from the key
        public <T,TK extends Comparable<TK>> IsamResult<T> readLE(Class<T> rc,Key<TK> key) {
            // With ids 1 to 5 and key 3, headMap(3,true) holds 1, 2, 3, and descendingMap turns
            // that into 3, 2, 1.
            return result(rc,recs.headMap((Integer)key.getValue(),true).descendingMap());
        }

        public <T,TK extends Comparable<TK>> IsamResult<T> readLT(Class<T> rc,Key<TK> key) {
            return result(rc,recs.headMap((Integer)key.getValue(),false).descendingMap());
        }

        private static <T> IsamResult<T> result(final Class<T> rc,Map<Integer,Person> m) {
            // The values are copied into a list when the read starts, so creates or deletes made
            // during a walk do not change or break it.
            final Iterator<Person> it = new ArrayList<Person>(m.values()).iterator();
            return new IsamResult<T>() {
                private Person cur;

                public boolean read() {
                    // After the last record cur is null, so read returns false and current returns
                    // null.
                    cur = it.hasNext() ? it.next() : null;
                    return cur != null;
                }

                public T current() {
                    return rc.cast(cur);
                }

                public void close() {
                }
            };
        }
    }

    // accepts connections on a free loopback port, each served by a ClientThread
    static ServerSocket serve(final IsamSource source) throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local;
        // 50 is the backlog.
        final ServerSocket ss = new ServerSocket(0,50,InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread() {
            @Override
            public void run() {
                try {
                    while(true) {
                        // Each accepted socket gets its own ClientThread, all sharing the one
                        // source.
                        new ClientThread(ss.accept(),source).start();
                    }
                } catch(IOException ex) {
                }
            }
        };
        // As a daemon, the acceptor does not keep the JVM running after main returns.
        acceptor.setDaemon(true);
        acceptor.start();
        return ss;
    }

    private static void walk(String what,IsamResult<Person> res) throws IsamException, RecordException {
        System.out.print(what + ":");
        while(res.read()) {
            System.out.print(" [" + res.current() + "]");
        }
        // The result is closed after the walk, so the server can drop it.
        res.close();
        System.out.println();
    }

    public static void main(String[] args) throws Exception {
        ServerSocket ss = serve(new MemorySource());
        Socket s = new Socket(InetAddress.getLoopbackAddress(),ss.getLocalPort());
        ByteClient cli = new ByteClient(s.getInputStream(),s.getOutputStream());
        // The handshake comes before the first command, as in the byte-protocol tests.
        cli.handshake();
        cli.create(new Person(1,"Alice"));
        cli.create(new Person(2,"Bob"));
        cli.create(new Person(3,"Carol"));
        System.out.println("Created 1, 2 and 3");
        Person p = cli.read(Person.class,new Key<Integer>(0,2));
        System.out.println("Read 2: " + p);
        p.setName("Robert");
        cli.update(p);
        // Prints "Updated 2: 2 Robert".
        System.out.println("Updated 2: " + cli.read(Person.class,new Key<Integer>(0,2)));
        cli.delete(Person.class,new Key<Integer>(0,1));
        System.out.println("Deleted 1");
        // With id 1 deleted, this prints [2 Robert] [3 Carol]; FIND_ALL prints the same two
        // records.
        walk("FIND_GE 2",cli.readXX(IsamProtocol.FIND_GE,Person.class,new Key<Integer>(0,2)));
        walk("FIND_ALL",cli.readXX(IsamProtocol.FIND_ALL,Person.class));
        try {
            // Id 3 already exists, so the server's "Duplicate id 3" comes back inside the client's
            // IsamException message.
            cli.create(new Person(3,"Carol"));
        } catch(IsamException ex) {
            System.out.println("Create 3 again: " + ex.getMessage());
        }
        cli.close();
        s.close();
        ss.close();
    }
}

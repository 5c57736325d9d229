/*
 * Serves one accepted socket on its own thread. It reads the first byte as the protocol version,
 * builds an ObjectServer or ByteServer around the socket streams, and lets it process requests
 * against the given IsamSource until the session ends. Errors are printed to standard error, and
 * the socket is closed in every case.
 */
package dk.telneto.isam.remote;

import dk.telneto.isam.IsamException;
import dk.telneto.isam.IsamSource;
import dk.telneto.record.RecordException;

import java.io.IOException;
import java.net.Socket;
import java.util.logging.Logger;

public class ClientThread extends Thread {
    private static Logger log = Logger.getLogger(ClientThread.class.getName());
    private Socket cli;
    private IsamSource isam;
    private IsamProtocolServer del;

    public ClientThread(Socket c, IsamSource i) {
        cli = c;
        isam = i;
    }

    @Override
    public void run() {
        try {
            // Read straight from the socket stream rather than through a buffer, so no request
            // bytes after the version are consumed before the chosen server wraps the stream.
            int version = cli.getInputStream().read();
            switch(version) {
            case IsamProtocol.O_V1:
                del = new ObjectServer(cli.getInputStream(),cli.getOutputStream());
                log.finer("Using object streams for wire protocol");
                break;
            case IsamProtocol.B_V1:
                del = new ByteServer(cli.getInputStream(),cli.getOutputStream());
                log.finer("Using byte streams for wire protocol");
                break;
            default:
                throw new IsamException("Unsupported protocol version");
            }
            del.process(isam);
        } catch(IOException ex) {
            ex.printStackTrace(System.err);
        } catch(RecordException ex) {
            ex.printStackTrace(System.err);
        } catch (IsamException ex) {
        	ex.printStackTrace(System.err);
        } finally {
            try {
                cli.close();
            } catch(IOException ex) {
                ex.printStackTrace(System.err);
            }
        }
    }
}

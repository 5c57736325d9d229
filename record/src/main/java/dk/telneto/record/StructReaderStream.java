/*
 * Reads one struct after another from a stream. Each struct may be up to maxlen bytes long; the
 * stream is read through a buffer of bufsize bytes, and more() is false once it is used up.
 */
package dk.telneto.record;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StructReaderStream extends StructReader {
    private BufferedInputStream bis;

    public StructReaderStream(InputStream is,int maxlen,int bufsize) {
        this(new BufferedInputStream(is,bufsize),maxlen);
    }

    private StructReaderStream(BufferedInputStream bis,int maxlen) {
        super(bis,maxlen);
        this.bis = bis;
    }

    public boolean more() throws IOException {
        bis.mark(1);
        int b = bis.read();
        bis.reset();
        return b >= 0;
    }

    public void close() throws IOException {
        bis.close();
    }
}

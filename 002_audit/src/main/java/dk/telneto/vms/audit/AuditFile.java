/*
 * Reads an audit file one record at a time. The constructor opens the file as a struct stream
 * sized by the record provider's maximum length, and `read` decodes the next `AuditRecord` from
 * that stream.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.LengthProvider2;
import dk.telneto.record.RecordException;
import dk.telneto.record.StructReaderStream;

import java.io.FileInputStream;
import java.io.IOException;

public class AuditFile {
    private LengthProvider2 lenpvd;
    private StructReaderStream srs;

    public AuditFile(String fnm) throws IOException {
        lenpvd = new AuditRecordProvider();
        // The stream's buffer limit comes from `AuditRecordProvider`, so records larger than its
        // maximum length cannot be read.
        srs = new StructReaderStream(new FileInputStream(fnm),lenpvd.getMaxLength(),1000);
    }

    public AuditRecord read() throws RecordException,IOException {
        return (AuditRecord)srs.read(AuditRecord.class,lenpvd);
    }

    /**
     * Check `more` before each `read`, and call `close` when done to release the stream opened in
     * the constructor.
     */
    public boolean more() throws IOException {
        return srs.more();
    }

    public void close() throws IOException {
        srs.close();
    }
}

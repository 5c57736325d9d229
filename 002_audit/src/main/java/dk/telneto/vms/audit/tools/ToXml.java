/*
 * Writes an audit journal file out as XML. The output has one audit-journal root element whose
 * file attribute is the input path, with an audit-record element per record that carries the type
 * and subtype names as attributes. Each packet becomes a child element named by its key. The
 * element holds the packet's value, with &, < and > replaced by entities.
 */
package dk.telneto.vms.audit.tools;

import dk.telneto.record.RecordException;
import dk.telneto.vms.audit.AuditFile;
import dk.telneto.vms.audit.AuditPacket;
import dk.telneto.vms.audit.AuditRecord;
import dk.telneto.vms.audit.AuditSubType;
import dk.telneto.vms.audit.AuditType;

import java.io.IOException;
import java.io.PrintWriter;

public class ToXml {
    // escape markup characters in element text
    private static String escape(String s) {
        // & is replaced first so the ampersands introduced by &lt; and &gt; are not escaped a
        // second time; for example "a<b" becomes "a&lt;b" and not "a&amp;lt;b".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
    public static void main(String[] args) throws IOException, RecordException {
        try {
            if(args.length >= 2) {
                AuditFile af = new AuditFile(args[0]);
                PrintWriter pw = new PrintWriter(args[1]);
                pw.printf("<audit-journal file='%s'>\n", escape(args[0]).replace("'", "&apos;"));
                while(af.more()) {
                    AuditRecord ar = af.read();
                    int typ = ar.getHeader().getType();
                    int subtyp = ar.getHeader().getSubType();
                    pw.printf("    <audit-record type='%s' sub-type='%s'>\n", AuditType.asString(typ), AuditSubType.asString(typ, subtyp));
                    for(AuditPacket ap: ar.getPackets()) {
                        // Packets with a null key are skipped. A key with a null value is written
                        // as an empty self-closing element instead of an open/close pair.
                        if(ap.getKey() != null) {
                            if(ap.getValue() != null) {
                                pw.printf("        <%s>%s</%s>\n", ap.getKey(), escape(ap.getValue()), ap.getKey());
                            } else {
                                pw.printf("        <%s/>\n", ap.getKey());
                            }
                        }
                    }
                    // Each record element is closed before the next is read, so records never nest
                    // inside one another.
                    pw.println("    </audit-record>");
                }
                pw.println("</audit-journal>");
                pw.close();
                af.close();
            } else {
                System.out.println("Usage: java -cp vmsaudit.jar dk.telneto.vms.audit.tools.ToXml <audit-journal-file> <output-file>");
            }
        } catch(Throwable ex) {
            ex.printStackTrace();
        }
    }
}

/*
 * Converts an audit journal file into one JSON document written to the output file. The document
 * is an object holding the escaped input path and a "records" array with one object per record.
 * Each record object carries the type and subtype names from AuditType and AuditSubType. It also
 * holds a "packets" object that maps packet keys to values, with every key and value passed
 * through escape. Commas between array elements are decided by calling more() again after a record
 * is written, so no comma follows the last record.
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

public class ToJson {
    // escape characters that are not allowed as is inside a JSON string
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for(char c : s.toCharArray()) {
            switch(c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    // Only control characters below 0x20 need escaping here; every other char,
                    // including non-ASCII, is copied unchanged.
                    if(c < 0x20) {
                        sb.append(String.format("\\u%04x", (int)c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
    public static void main(String[] args) throws IOException, RecordException {
        try {
            if(args.length >= 2) {
                AuditFile af = new AuditFile(args[0]);
                PrintWriter pw = new PrintWriter(args[1]);
                pw.println("{");
                pw.printf("    \"file\": \"%s\",\n", escape(args[0]));
                pw.println("    \"records\": [");
                while(af.more()) {
                    AuditRecord ar = af.read();
                    int typ = ar.getHeader().getType();
                    int subtyp = ar.getHeader().getSubType();
                    pw.println("        {");
                    pw.printf("            \"type\": \"%s\",\n", AuditType.asString(typ));
                    pw.printf("            \"subtype\": \"%s\",\n", AuditSubType.asString(typ, subtyp));
                    pw.println("            \"packets\": {");
                    StringBuilder sb = new StringBuilder();
                    for(AuditPacket ap: ar.getPackets()) {
                        // Packets with a null key or a null value are left out of the object
                        // entirely.
                        if(ap.getKey() != null && ap.getValue() != null) {
                            // Every entry ends with ",\n". With packets A and B, cutting the last
                            // two characters below keeps A's comma and removes B's, and println
                            // puts the newline back.
                            sb.append(String.format("                \"%s\": \"%s\",\n", escape(ap.getKey()), escape(ap.getValue())));
                        }
                    }
                    // drop the trailing ",\n" after the last packet, if there is one
                    if(sb.length() > 0) {
                        pw.println(sb.substring(0, sb.length() - 2));
                    }
                    pw.println("            }");
                    // more() is checked after the current record was read, so true here means
                    // another record follows and needs a separating comma.
                    if(af.more()) {
                        pw.println("        },");
                    } else {
                        pw.println("        }");
                    }
                }
                pw.println("    ]");
                pw.println("}");
                pw.close();
                af.close();
            } else {
                System.out.println("Usage: java -cp vmsaudit.jar dk.telneto.vms.audit.tools.ToJson <audit-journal-file> <output-file>");
            }
        } catch(Throwable ex) {
            ex.printStackTrace();
        }
    }
}

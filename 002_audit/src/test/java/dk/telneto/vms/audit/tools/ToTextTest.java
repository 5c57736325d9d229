/*
 * Tests ToJson and ToXml on a journal built here, and AuditRecord.toString on a record read through
 * AuditFile.
 */
package dk.telneto.vms.audit.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dk.telneto.vms.audit.AuditFile;
import dk.telneto.vms.audit.Util;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ToTextTest {
    @TempDir
    Path dir;

    // a login with text, integer, timestamp and unknown packets, and a rights database change
    private String journal() throws Exception {
        // The username has a quote, a backslash and trailing spaces. Code 999 is a packet the
        // output must drop. A<B&C> needs XML escaping, and 65544 must print as [1,10].
        return Journal.write(dir,
            Journal.record(6,4,Journal.time(),Journal.int4(41,0x2040012C),Journal.text(56,"SYS\"T\\EM  "),
                           Journal.text(49,"TTA0:"),Journal.text(999,"junk")),
            Journal.record(12,1,Journal.text(257,"A<B&C>"),Journal.int4(16,65544)));
    }

    /**
     * Both tools take the journal path and then the output path.
     */
    private String run(boolean json,String in) throws Exception {
        String out = dir.resolve("out").toString();
        if(json) {
            ToJson.main(new String[] {in,out});
        } else {
            ToXml.main(new String[] {in,out});
        }
        // The input path is replaced by IN and the line separator by \n, so the expected text
        // holds for any temp directory and platform.
        return new String(Files.readAllBytes(Paths.get(out)),StandardCharsets.UTF_8).replace(in,"IN").replace(System.lineSeparator(),"\n");
    }

    @Test
    public void toJsonWritesOneObjectPerRecord() throws Exception {
        // The timestamp is expected in whatever form Util.t2s gives.
        String ts = Util.t2s(Journal.TIME);
        // JSON escapes the quote and the backslash with a backslash each and trims the trailing
        // spaces. It leaves the unknown packet out and puts no comma after the last packet or the
        // last record.
        assertEquals("{\n"
                   + "    \"file\": \"IN\",\n"
                   + "    \"records\": [\n"
                   + "        {\n"
                   + "            \"type\": \"Login\",\n"
                   + "            \"subtype\": \"Local\",\n"
                   + "            \"packets\": {\n"
                   + "                \"TimeStamp\": \"" + ts + "\",\n"
                   + "                \"PID\": \"2040012C\",\n"
                   + "                \"Username\": \"SYS\\\"T\\\\EM\",\n"
                   + "                \"Terminal\": \"TTA0:\"\n"
                   + "            }\n"
                   + "        },\n"
                   + "        {\n"
                   + "            \"type\": \"Rights database\",\n"
                   + "            \"subtype\": \"Add ID\",\n"
                   + "            \"packets\": {\n"
                   + "                \"FieldName\": \"A<B&C>\",\n"
                   + "                \"IdValue\": \"[1,10]\"\n"
                   + "            }\n"
                   + "        }\n"
                   + "    ]\n"
                   + "}\n",run(true,journal()));
    }

    @Test
    public void toXmlWritesOneElementPerRecord() throws Exception {
        String ts = Util.t2s(Journal.TIME);
        // XML puts attributes in single quotes and escapes <, & and > as entities, while the quote
        // and the backslash stay as they are.
        assertEquals("<audit-journal file='IN'>\n"
                   + "    <audit-record type='Login' sub-type='Local'>\n"
                   + "        <TimeStamp>" + ts + "</TimeStamp>\n"
                   + "        <PID>2040012C</PID>\n"
                   + "        <Username>SYS\"T\\EM</Username>\n"
                   + "        <Terminal>TTA0:</Terminal>\n"
                   + "    </audit-record>\n"
                   + "    <audit-record type='Rights database' sub-type='Add ID'>\n"
                   + "        <FieldName>A&lt;B&amp;C&gt;</FieldName>\n"
                   + "        <IdValue>[1,10]</IdValue>\n"
                   + "    </audit-record>\n"
                   + "</audit-journal>\n",run(false,journal()));
    }

    @Test
    public void toJsonWritesARecordWithNoKnownPackets() throws Exception {
        // A record whose only packet is unknown still gets a packets object, with its braces on
        // separate lines and nothing inside.
        assertEquals("{\n"
                   + "    \"file\": \"IN\",\n"
                   + "    \"records\": [\n"
                   + "        {\n"
                   + "            \"type\": \"Audit\",\n"
                   + "            \"subtype\": \"Startup\",\n"
                   + "            \"packets\": {\n"
                   + "            }\n"
                   + "        }\n"
                   + "    ]\n"
                   + "}\n",run(true,Journal.write(dir,Journal.record(2,4,Journal.text(999,"junk")))));
    }

    @Test
    public void auditFileReadsRecordsThatPrintAsText() throws Exception {
        // AuditFile reads the records in file order. toString gives the type and subtype, then
        // key="value" pairs whose values are trimmed but not escaped.
        AuditFile af = new AuditFile(journal());
        assertEquals("Login - Local : TimeStamp=\"" + Util.t2s(Journal.TIME) + "\" PID=\"2040012C\" Username=\"SYS\"T\\EM\" Terminal=\"TTA0:\"",
                     af.read().toString());
        assertEquals("Rights database - Add ID : FieldName=\"A<B&C>\" IdValue=\"[1,10]\"",af.read().toString());
        // more() turns false once the last record is read, before close.
        assertFalse(af.more());
        af.close();
    }
}

/*
 * Terminal item. Field 2 is ISO-8859-1 text whose length the provider derives as packet size minus
 * 4, and it is printed under the key `Terminal`.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.FieldType;
import dk.telneto.record.Struct;
import dk.telneto.record.StructField;

@Struct
public class AuditPacketTerminal extends AuditPacket {  
    @StructField(n = 2,type = FieldType.FIXSTR,length = -1, encoding = "ISO-8859-1")
    private String terminal;

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    @Override
    public String getKey() {
        return "Terminal";
    }

    @Override
    public String getValue() {
        // Trimming removes the padding that fills the fixed-length string before it is quoted.
        return terminal.trim();
    }
}

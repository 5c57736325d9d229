/*
 * Answers size questions about AuditRecord fields by field number: fn 1 (packets) gets the
 * header's count and an AuditPacketProvider for its elements, fn 2 (eol) gets a terminator length,
 * and every other field gets -1 or null.
 */
package dk.telneto.vms.audit;

import dk.telneto.record.InfoProvider;
import dk.telneto.record.LengthProvider2;

public class AuditRecordProvider implements LengthProvider2 {
    public int getLength(Object o,int fn) {
        if(fn == 2) {
            // record terminator: one byte on OpenVMS, otherwise the platform line separator
            if(System.getProperty("os.name").equals("OpenVMS")) {
                return 1;
            } else {
                // For example, "\r\n" gives 2 and "\n" gives 1.
                return System.getProperty("line.separator").length();
            }
        } else {
            return -1;
        }
    }
    
    public int getMaxLength() {
        return Short.MAX_VALUE;
    }
    
    public int getElements(Object o,int fn) {
        if(fn == 1) {
            AuditRecord aur = (AuditRecord)o;
            return aur.getHeader().getCount();
        } else {
            return -1;
        }
    }

    public InfoProvider getLengthProvider(Object o,int fn) {
        if(fn == 1) {
            return new AuditPacketProvider();
        } else {
            return null;
        }
    }
}

/*
 * Converts between Date and text in the dd-MMM-yyyy HH:mm:ss pattern through one shared formatter.
 * Month abbreviations follow the default locale, so s2t expects text written in that same locale.
 */
package dk.telneto.vms.audit;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {
    private static DateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    
    public static String t2s(Date t) {
        return df.format(t);
    }
    
    public static Date s2t(String s) throws ParseException {
        return df.parse(s);
    }
}

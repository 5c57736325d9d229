/*
 * One field of a struct: n is its place in the struct, length a byte count for FIXSTR (-1 asks the
 * LengthProvider2) and encoding the charset of its text.
 */
package dk.telneto.record;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StructField {
    int n();
    FieldType type();
    int length() default -1;
    String encoding() default "ISO-8859-1";
}

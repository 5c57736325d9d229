/*
 * Marks the field whose value, once read, picks the subclass that the rest of the struct is read
 * into.
 */
package dk.telneto.record;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Selector {
    SubType[] subtypes();
}

/*
 * One entry of a Selector: the class to build for a selector value.
 */
package dk.telneto.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SubType {
    int value();
    Class<?> type();
}

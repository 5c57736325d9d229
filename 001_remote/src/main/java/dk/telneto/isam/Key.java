/*
 * A key value with its key number ix, 0 being the primary key.
 */
package dk.telneto.isam;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Key<T extends Comparable<T>> implements Serializable {
    private int ix;
    private T value;

    public Key(int ix,T value) {
        this.ix = ix;
        this.value = value;
    }

    public int getIx() {
        return ix;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "(" + ix + "," + value + ")";
    }
}

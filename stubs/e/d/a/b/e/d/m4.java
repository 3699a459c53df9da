package e.d.a.b.e.d;

import java.util.Iterator;
import java.util.NoSuchElementException;

/*
 * Stand-in for the iterator of the billing library's immutable list o4 (shrunk name
 * e.d.a.b.e.d.m4): walks the list in order; it can't remove.
 */
public final class m4<E> implements Iterator<E> {
    private final o4<E> list;
    private int next;

    m4(o4<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(next++);
    }
}

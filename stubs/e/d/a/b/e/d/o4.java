package e.d.a.b.e.d;

import java.util.AbstractList;
import java.util.Collection;

/*
 * Stand-in for the immutable list the billing library uses (shrunk name e.d.a.b.e.d.o4): q(items)
 * copies items, k is the empty one, iterator() gives an m4; get, size and isEmpty as for any
 * list. Changing one throws UnsupportedOperationException.
 */
public abstract class o4<E> extends AbstractList<E> {
    public static final h_2<Object> k = new h_2<>(new Object[0]);

    o4() {
    }

    @SuppressWarnings("unchecked")
    public static <E> o4<E> q(Collection<? extends E> items) {
        return items.isEmpty() ? (o4<E>) (o4<?>) k : new h_2<>(items.toArray());
    }

    @Override
    public m4<E> iterator() {
        return new m4<>(this);
    }
}

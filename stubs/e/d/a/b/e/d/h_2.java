package e.d.a.b.e.d;

/*
 * Stand-in for the billing library's array-backed immutable list (shrunk name
 * e.d.a.b.e.d.h_2), the kind of o4 that o4.q and the empty o4.k are.
 */
public final class h_2<E> extends o4<E> {
    private final Object[] items;

    h_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

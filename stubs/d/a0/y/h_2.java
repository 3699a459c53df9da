package d.a0.y;

/*
 * Small replacement for the type of d.a0.c_2's setting e, which c_2 makes with its no-argument
 * constructor. Nothing calls a member of it.
 */
public final class h_2 {
}

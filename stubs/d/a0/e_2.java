package d.a0;

/*
 * Small replacement for what d.a0.i merges: i.a takes a list of e_2 and returns one. Nothing
 * calls a member of it.
 */
public final class e_2 {
}

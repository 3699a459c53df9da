package d.a0;

/*
 * Small replacement for the default k that d.a0.c_2 puts in its setting d_4. It has no members.
 */
public final class j extends k {
}

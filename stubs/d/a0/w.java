package d.a0;

/*
 * Small replacement for the default x that d.a0.c_2 puts in its setting c. It has no members.
 */
public final class w extends x {
}

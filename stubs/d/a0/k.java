package d.a0;

/*
 * Small replacement for the type of d.a0.c_2's setting d_4. c_2 calls nothing on it; the default
 * kind is d.a0.j.
 */
public abstract class k {
}

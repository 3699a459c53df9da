package d.a0;

/*
 * Small replacement for the logger class whose g(name) d.a0.i and d.a0.x use for their tags:
 * g makes a log tag from a name, prefixed "WM-" like the library's thread names (see d.a0.b) and
 * cut to 23 characters, the longest tag older Android versions accept.
 */
public final class m {
    private static final int MAX_TAG_LENGTH = 23;

    private m() {
    }

    public static String g(String name) {
        String tag = "WM-" + name;
        return tag.length() <= MAX_TAG_LENGTH ? tag : tag.substring(0, MAX_TAG_LENGTH);
    }
}

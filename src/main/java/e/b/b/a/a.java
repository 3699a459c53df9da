package e.b.b.a;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MixSlot;
import e.d.a.b.e.c.l0;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class a {

    /**
     * Linear remap: (value - original_low) * scale + width. For example, value 5, low 2, scale 3
     * and width 1 give 10.
     */
    public static float a(float value, float original_low, float scale, float width) {
        value = (value - original_low) * scale + width;
        return value;
    }

    /**
     * Multiplies before dividing, so integer precision is kept until the end: 7 * 3 / 2 + 1 = 11.
     * An offset of 0 throws ArithmeticException, and large products can overflow int.
     */
    public static int b(int value, int width, int offset, int height) {
        value = value * width / offset + height;
        return value;
    }

    /**
     * Appends to the given builder, so its earlier contents stay at the front of the result and
     * the builder is left changed.
     */
    public static String c(StringBuilder stringBuilder, String tag, String msg) {
        stringBuilder.append(tag);
        stringBuilder.append(msg);
        tag = stringBuilder.toString();
        return tag;
    }

    public static String d(StringBuilder stringBuilder, String tag, String msg, String deviceInfo) {
        stringBuilder.append(tag);
        stringBuilder.append(msg);
        stringBuilder.append(deviceInfo);
        tag = stringBuilder.toString();
        return tag;
    }

    public static String e(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(tag);
        tag = stringBuilder.toString();
        return tag;
    }

    public static StringBuilder f(String tag) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tag);
        return stringBuilder;
    }

    /**
     * mixSlots must accept add; a fixed-size or unmodifiable list throws.
     */
    public static void g(int db_id, int soundID, String soundName, boolean sound, List mixSlots) {
        mixSlots.add(new MixSlot(db_id, soundID, soundName, sound));
    }

    /**
     * Colour 0 is fully transparent, so passing 0 replaces the window's default background with
     * nothing visible.
     */
    public static void h(int colour, Window window) {
        ColorDrawable colorDrawable = new ColorDrawable(colour);
        window.setBackgroundDrawable(colorDrawable);
    }

    /**
     * Runs d.v.a.o1 on the name, index and list first, then returns the element at item, which
     * need not equal index.
     */
    public static Object i(l0 f2Type, int index, List  list, int item) {
        d.v.a.o1(f2Type.name(), index, list);
        return list.get(item);
    }

    public static String j(RecyclerView recyclerView, StringBuilder stringBuilder) {
        stringBuilder.append(recyclerView.A());
        return stringBuilder.toString();
    }

    /**
     * Plain concatenation; a null tag appears as "null".
     */
    public static String k(String tag, int interval) {
        return tag + interval;
    }

    public static String l(String tag, int item, String msg, int strokeWidth) {
        return tag + item + msg + strokeWidth;
    }

    public static String m(String authorization, Fragment POIFragment, String message) {
        return authorization + POIFragment + message;
    }

    public static String n(String time, String date) {
        return time + date;
    }

    public static String o(String timePattern, String radians, String POIFragment) {
        return timePattern + radians + POIFragment;
    }

    public static String p(StringBuilder stringBuilder, int request, String string2) {
        stringBuilder.append(request);
        stringBuilder.append(string2);
        String tag = stringBuilder.toString();

        return tag;
    }

}

package app.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.model.MixSlot;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    /**
     * Linear remap: (value - low) * scale + offset. For example, value 5, low 2, scale 3 and
     * offset 1 give 10.
     */
    public static float remap(float value, float low, float scale, float offset) {
        return (value - low) * scale + offset;
    }

    /**
     * Multiplies before dividing, so integer precision is kept until the end: 7 * 3 / 2 + 1 = 11.
     * A divisor of 0 throws ArithmeticException, and large products can overflow int.
     */
    public static int scale(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    /**
     * Appends to the given builder, so its earlier contents stay at the front of the result and
     * the builder is left changed.
     */
    public static String appendStrings(StringBuilder stringBuilder, String first, String second) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

    public static String appendStrings(StringBuilder stringBuilder, String first, String second, String third) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        return stringBuilder.toString();
    }

    public static String appendPositionAndString(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String string) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilderOf(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(string);
        return stringBuilder;
    }

    /**
     * mixSlots must accept add; a fixed-size or unmodifiable list throws.
     */
    public static void addSoundSelection(int pictureId, int soundId, String name, boolean enabled, List mixSlots) {
        mixSlots.add(new MixSlot(pictureId, soundId, name, enabled));
    }

    /**
     * Colour 0 is fully transparent, so passing 0 replaces the window's default background with
     * nothing visible.
     */
    public static void setWindowColor(int colour, Window window) {
        ColorDrawable colorDrawable = new ColorDrawable(colour);
        window.setBackgroundDrawable(colorDrawable);
    }

    /**
     * Plain concatenation; a null string appears as "null".
     */
    public static String concat(String first, int second) {
        return first + second;
    }

    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static String concat(String first, Fragment fragment, String last) {
        return first + fragment + last;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int number, String string) {
        stringBuilder.append(number);
        stringBuilder.append(string);
        return stringBuilder.toString();
    }

}

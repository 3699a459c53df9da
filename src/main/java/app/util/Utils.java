/*
 * Stateless static helpers for arithmetic, string building, window colouring and adding a mix slot
 * to a list. The StringBuilder helpers append to the builder passed in and return its whole
 * contents, so a caller can chain them on one builder and keep every earlier piece. The concat
 * overloads instead build a fresh string on each call. None of the methods keeps state between
 * calls.
 */
package app.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.model.MixSlot;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class Utils {

    /**
     * Linear remap: (value - original_low) * scale + width. For example, value 5, low 2, scale 3
     * and width 1 give 10.
     */
    public static float remap(float value, float original_low, float scale, float width) {
        value = (value - original_low) * scale + width;
        return value;
    }

    /**
     * Multiplies before dividing, so integer precision is kept until the end: 7 * 3 / 2 + 1 = 11.
     * An offset of 0 throws ArithmeticException, and large products can overflow int.
     */
    public static int scale(int value, int width, int offset, int height) {
        value = value * width / offset + height;
        return value;
    }

    /**
     * Appends to the given builder, so its earlier contents stay at the front of the result and
     * the builder is left changed.
     */
    public static String appendStrings(StringBuilder stringBuilder, String tag, String msg) {
        stringBuilder.append(tag);
        stringBuilder.append(msg);
        tag = stringBuilder.toString();
        return tag;
    }

    /**
     * Same as the three-argument form with one more piece: a builder holding "xab", given "c", "d"
     * and "e", yields "xabcde" and keeps it.
     */
    public static String appendStrings(StringBuilder stringBuilder, String tag, String msg, String deviceInfo) {
        stringBuilder.append(tag);
        stringBuilder.append(msg);
        stringBuilder.append(deviceInfo);
        tag = stringBuilder.toString();
        return tag;
    }

    /**
     * getPositionDescription() is read at call time, so the text reflects where the parser is now,
     * with tag appended after it.
     */
    public static String appendPositionAndString(XmlPullParser xmlPullParser, StringBuilder stringBuilder, String tag) {
        stringBuilder.append(xmlPullParser.getPositionDescription());
        stringBuilder.append(tag);
        tag = stringBuilder.toString();
        return tag;
    }

    /**
     * Starts the chain the other builder helpers extend. The builder is new and holds only tag.
     */
    public static StringBuilder newBuilderOf(String tag) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(tag);
        return stringBuilder;
    }

    /**
     * mixSlots must accept add; a fixed-size or unmodifiable list throws.
     */
    public static void addSoundSelection(int db_id, int soundID, String soundName, boolean sound, List mixSlots) {
        // The slot is appended at the end, so it takes the index that size() returned before the
        // call.
        mixSlots.add(new MixSlot(db_id, soundID, soundName, sound));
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
     * Plain concatenation; a null tag appears as "null".
     */
    public static String concat(String tag, int number) {
        return tag + number;
    }

    /**
     * Numbers print in decimal with no separators, so ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concat(String tag, int number, String msg, int secondNumber) {
        return tag + number + msg + secondNumber;
    }

    /**
     * The fragment contributes its toString() output, and a null fragment appears as "null".
     */
    public static String concat(String tag, Fragment fragment, String msg) {
        return tag + fragment + msg;
    }

    public static String concat(String tag, String msg) {
        return tag + msg;
    }

    public static String concat(String tag, String msg, String third) {
        return tag + msg + third;
    }

    /**
     * The int is appended in decimal before string2, and the builder keeps the result like the
     * other helpers: "xabcde" with 7 and "!" becomes "xabcde7!".
     */
    public static String appendIntAndString(StringBuilder stringBuilder, int request, String string2) {
        stringBuilder.append(request);
        stringBuilder.append(string2);
        String tag = stringBuilder.toString();

        return tag;
    }

}

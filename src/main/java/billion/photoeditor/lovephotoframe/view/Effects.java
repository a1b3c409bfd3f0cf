/*
 * Maps positions of the effect list to colour filters on an ImageView. Each effect builds a 4x5
 * ColorMatrix, either through the saturation, per-channel scale and contrast helpers or from 20
 * explicit values, and sets it as a ColorMatrixColorFilter. The image's pixels are never changed.
 * Each call replaces the filter before it, so effects do not add up. applyEffect picks the effect
 * by position.
 */
package billion.photoeditor.lovephotoframe.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The photo effects: each sets on the ImageView a colour filter made from its own colour matrix.
 * None clears the filter.
 */
public class Effects {

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        // setColorFilter replaces any filter set before.
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * Rows of the 4x5 matrix: each output channel from r, g, b, a and an offset.
     */
    private static void apply(ImageView imageView, float... rows) {
        // Twenty values, row by row: red out = v0·R + v1·G + v2·B + v3·A + v4, then green, blue
        // and alpha the same way; results are clamped to 0..255.
        apply(imageView, new ColorMatrix(rows));
    }

    private static void saturation(ImageView imageView, float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 leaves the colours as they are, and above 1 strengthens them.
        matrix.setSaturation(saturation);
        apply(imageView, matrix);
    }

    private static void scale(ImageView imageView, float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        // The alpha factor 1 keeps transparency as it is.
        matrix.setScale(r, g, b, 1);
        apply(imageView, matrix);
    }

    /**
     * Contrast c around the middle grey, then an added brightness.
     */
    private static void contrast(ImageView imageView, float c, float brightness) {
        // Middle grey maps to 128 + brightness: with c 0.6 and brightness 30 the offset is 128·0.4
        // + 30 = 81.2, and 128 becomes 0.6·128 + 81.2 = 158; with c 1.6 the offset is −76.8, so
        // darks clamp to 0 sooner.
        float offset = 128 * (1 - c) + brightness;
        apply(imageView, c, 0, 0, 0, offset, 0, c, 0, 0, offset, 0, 0, c, 0, offset, 0, 0, 0, 1, 0);
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView imageView) {
        saturation(imageView, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        apply(imageView, .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Inverted. */
    public static void applyEffect3(ImageView imageView) {
        // Each channel becomes 255 minus itself; 200 becomes 55.
        apply(imageView, -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0);
    }

    /** Warm. */
    public static void applyEffect4(ImageView imageView) {
        scale(imageView, 1.2f, 1.05f, .8f);
    }

    /** Cool. */
    public static void applyEffect5(ImageView imageView) {
        scale(imageView, .8f, 1.05f, 1.2f);
    }

    /** Faded. */
    public static void applyEffect6(ImageView imageView) {
        contrast(imageView, .6f, 30);
    }

    /** High contrast. */
    public static void applyEffect7(ImageView imageView) {
        contrast(imageView, 1.6f, 0);
    }

    /** Bright. */
    public static void applyEffect8(ImageView imageView) {
        contrast(imageView, 1, 50);
    }

    /** Dark. */
    public static void applyEffect9(ImageView imageView) {
        scale(imageView, .6f, .6f, .6f);
    }

    /** Vivid. */
    public static void applyEffect10(ImageView imageView) {
        saturation(imageView, 2);
    }

    /** Muted. */
    public static void applyEffect11(ImageView imageView) {
        saturation(imageView, .4f);
    }

    /** Rose. */
    public static void applyEffect12(ImageView imageView) {
        scale(imageView, 1.3f, .9f, .95f);
    }

    /** Lime. */
    public static void applyEffect13(ImageView imageView) {
        scale(imageView, .9f, 1.3f, .9f);
    }

    /** Ocean. */
    public static void applyEffect14(ImageView imageView) {
        scale(imageView, .85f, .95f, 1.4f);
    }

    /** Red and blue swapped. */
    public static void applyEffect15(ImageView imageView) {
        // Red takes the input blue and blue the input red, while green and alpha pass through.
        apply(imageView, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Cyan: no red. */
    public static void applyEffect16(ImageView imageView) {
        // A zero factor removes that channel; the other two pass through unchanged.
        scale(imageView, 0, 1, 1);
    }

    /** Magenta: no green. */
    public static void applyEffect17(ImageView imageView) {
        scale(imageView, 1, 0, 1);
    }

    /** Yellow: no blue. */
    public static void applyEffect18(ImageView imageView) {
        scale(imageView, 1, 1, 0);
    }

    /** Golden. */
    public static void applyEffect19(ImageView imageView) {
        // Red also takes some green plus 20, and blue is scaled to 0.6; white becomes (255, 255,
        // 153) after clamping.
        apply(imageView, 1.1f, .2f, 0, 0, 20, .1f, .9f, 0, 0, 10, 0, 0, .6f, 0, 0, 0, 0, 0, 1, 0);
    }

    /** Night: dark blue. */
    public static void applyEffect20(ImageView imageView) {
        // The blue offset of 30 keeps even black slightly blue: (0, 0, 30).
        apply(imageView, .3f, 0, 0, 0, 0, 0, .4f, 0, 0, 0, 0, 0, .8f, 0, 30, 0, 0, 0, 1, 0);
    }

    /** Black and white: grey with strong contrast. */
    public static void applyEffect21(ImageView imageView) {
        // All three rows use the same weighted sum, so the output is grey; c 2 with offset −128
        // sends grey 64 to 0 and grey 192 to 255.
        float c = 2f, o = 128 * (1 - c);
        apply(imageView, .299f * c, .587f * c, .114f * c, 0, o, .299f * c, .587f * c, .114f * c, 0, o,
                .299f * c, .587f * c, .114f * c, 0, o, 0, 0, 0, 1, 0);
    }

    /** Vintage: faded sepia. */
    public static void applyEffect22(ImageView imageView) {
        // The offsets lift black to (40, 30, 20).
        apply(imageView, .5f, .4f, .2f, 0, 40, .35f, .5f, .15f, 0, 30, .25f, .35f, .3f, 0, 20, 0, 0, 0, 1, 0);
    }

    /**
     * The effect at a position of the effect list: 0 is None, 1 to 22 the effects above.
     */
    public static void applyEffect(ImageView imageView, int position) {
        // 0, negative positions and anything above 22 all fall to default and clear the filter.
        switch (position) {
            case 1:
                applyEffect1(imageView);
                break;
            case 2:
                applyEffect2(imageView);
                break;
            case 3:
                applyEffect3(imageView);
                break;
            case 4:
                applyEffect4(imageView);
                break;
            case 5:
                applyEffect5(imageView);
                break;
            case 6:
                applyEffect6(imageView);
                break;
            case 7:
                applyEffect7(imageView);
                break;
            case 8:
                applyEffect8(imageView);
                break;
            case 9:
                applyEffect9(imageView);
                break;
            case 10:
                applyEffect10(imageView);
                break;
            case 11:
                applyEffect11(imageView);
                break;
            case 12:
                applyEffect12(imageView);
                break;
            case 13:
                applyEffect13(imageView);
                break;
            case 14:
                applyEffect14(imageView);
                break;
            case 15:
                applyEffect15(imageView);
                break;
            case 16:
                applyEffect16(imageView);
                break;
            case 17:
                applyEffect17(imageView);
                break;
            case 18:
                applyEffect18(imageView);
                break;
            case 19:
                applyEffect19(imageView);
                break;
            case 20:
                applyEffect20(imageView);
                break;
            case 21:
                applyEffect21(imageView);
                break;
            case 22:
                applyEffect22(imageView);
                break;
            default:
                applyEffectNone(imageView);
        }
    }
}

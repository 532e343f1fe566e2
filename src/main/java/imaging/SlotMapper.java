/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur. The bitmap is copied into a script
 * allocation, blurred into a second allocation, and copied back over the source bitmap. Every
 * RenderScript object is destroyed in the finally block, whether the blur succeeded or threw.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs bitmaps with RenderScript. Throws RSRuntimeException where RenderScript is unavailable,
 * so callers can fall back to a software blur.
 */
public final class SlotMapper {
    private SlotMapper() {
    }

    /** Blurs the bitmap in place with the given radius (RenderScript accepts up to 25). */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            rs = RenderScript.create(context);
            input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four unsigned bytes per pixel, so the bitmap is expected to use 32-bit
            // ARGB pixels.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            // A radius of 0 or less, or above 25, makes setRadius throw. The finally block still
            // releases everything created up to that point.
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
        }
        return bitmap;
    }
}

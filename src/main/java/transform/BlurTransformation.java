/*
 * Glide transformation that draws the source bitmap into a pooled ARGB_8888 bitmap of the same
 * size and blurs that copy with the configured radius. The blur first goes through
 * SlotMapper.blur. When that throws RSRuntimeException, a two-pass stack blur runs on the pixel
 * array instead: horizontally into per-channel arrays, then vertically back into the pixels. Only
 * the radius drives equals, hashCode and the disk cache key, so instances with the same radius
 * share cache entries. The original resource is returned when the result is the source bitmap;
 * otherwise the result is wrapped with the pool.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import androidx.compose.material3.StringOutlines;

import com.bumptech.glide.Glide;

import java.lang.reflect.Array;
import java.security.MessageDigest;

import imaging.SlotMapper;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class BlurTransformation implements Transformation {
    /**
     * Blur radius in pixels; in the software path, a value below 1 produces a null result.
     */
    public final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {

        // Uses Glide's dimension check; failing it leads to the IllegalArgumentException at the
        // end.
        if (com.bumptech.glide.util.Util.isValidDimensions(outWidth, outHeight)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap source = (Bitmap) resource.get();
            if (outWidth == Integer.MIN_VALUE) {
                source.getWidth();
            }
            if (outHeight == Integer.MIN_VALUE) {
                source.getHeight();
            }
            Context applicationContext = context.getApplicationContext();
            int blurRadius = this.radius;
            // The output matches the source size rather than outWidth/outHeight, and it comes from
            // the pool for reuse.
            Bitmap output = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            output.setDensity(source.getDensity());
            Canvas canvas = new Canvas(output);
            // sampling factor is fixed at 1
            float scale = 1.0f / 1;
            canvas.scale(scale, scale);
            Paint paint = new Paint();
            paint.setFlags(2);
            // Drawing copies the source into output, so the blur steps below work on output and
            // not on the source bitmap.
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            Bitmap result = output;
            try {
                // result already refers to output, so when this call returns normally that bitmap
                // is the result.
                SlotMapper.blur(applicationContext, output, blurRadius);
            } catch (RSRuntimeException ignored) {
                // RenderScript is unavailable: fall back to a software stack blur
                if (blurRadius < 1) {
                    // A radius below 1 skips the software blur and sets result to null.
                    result = null;
                } else {
                    int width = result.getWidth();
                    int height = result.getHeight();
                    int pixelCount = width * height;
                    int[] pixels = new int[pixelCount];
                    result.getPixels(pixels, 0, width, 0, 0, width, height);
                    int maxX = width - 1;
                    int maxY = height - 1;
                    // The window holds 2r + 1 pixels; r = 2 gives 5 entries weighted 1, 2, 3, 2, 1
                    // by radiusPlusOne - |k|.
                    int stackSize = blurRadius + blurRadius + 1;
                    int[] reds = new int[pixelCount];
                    int[] greens = new int[pixelCount];
                    int[] blues = new int[pixelCount];
                    int[] edges = new int[Math.max(width, height)];
                    int halfStack = (stackSize + 1) >> 1;
                    // The weights sum to (r + 1)^2, which equals halfStack squared, so this table
                    // divides a weighted channel sum by it. For r = 2 the divisor is 9, and 9 *
                    // 256 entries cover the largest sum of 255 * 9.
                    int[] divideTable = new int[((halfStack * halfStack) * 256)];
                    for (int n = 0; n < divideTable.length; n++) {
                        divideTable[n] = n / (halfStack * halfStack);
                    }
                    // A stackSize x 3 ring buffer holding the red, green and blue values of the
                    // current window.
                    int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{stackSize, 3});
                    int radiusPlusOne = blurRadius + 1;
                    int pixelIndex = 0;
                    int rowOffset = 0;
                    // horizontal pass
                    for (int y = 0; y < height; y++) {
                        int k = -blurRadius;
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redOutSum = 0;
                        int greenOutSum = 0;
                        int blueOutSum = 0;
                        int redInSum = 0;
                        int greenInSum = 0;
                        int blueInSum = 0;
                        while (k <= blurRadius) {
                            // The clamped index repeats the edge pixel: at the row start with r =
                            // 2, k = -2..2 reads columns 0, 0, 0, 1, 2, and min(maxX) keeps narrow
                            // rows in bounds.
                            int pixel = pixels[pixelIndex + Math.min(maxX, Math.max(k, 0))];
                            int[] entry = stack[k + blurRadius];
                            // Masks bits 16-23, 8-15 and 0-7 out as red, green and blue.
                            entry[0] = (16711680 & pixel) >> 16;
                            entry[1] = (pixel & 0xff00) >> 8;
                            entry[2] = pixel & 255;
                            int weight = radiusPlusOne - Math.abs(k);
                            redSum += entry[0] * weight;
                            greenSum += entry[1] * weight;
                            blueSum += entry[2] * weight;
                            // outSum holds the centre and left half of the window and inSum the
                            // right half; together they let the weighted sum slide by one pixel in
                            // constant time.
                            if (k > 0) {
                                redInSum += entry[0];
                                greenInSum += entry[1];
                                blueInSum += entry[2];
                            } else {
                                redOutSum += entry[0];
                                greenOutSum += entry[1];
                                blueOutSum += entry[2];
                            }
                            k++;
                        }
                        int stackPointer = blurRadius;
                        int x = 0;
                        while (x < width) {
                            // Writes the blurred value for this pixel before the window moves on.
                            reds[pixelIndex] = divideTable[redSum];
                            greens[pixelIndex] = divideTable[greenSum];
                            blues[pixelIndex] = divideTable[blueSum];
                            // Subtracting outSum lowers every weight by one. The oldest entry then
                            // leaves outSum, the entering pixel takes its slot and joins inSum,
                            // and that inSum is added to the sum.
                            int redRemaining = redSum - redOutSum;
                            int greenRemaining = greenSum - greenOutSum;
                            int blueRemaining = blueSum - blueOutSum;
                            int[] stackEntry = stack[((stackPointer - blurRadius) + stackSize) % stackSize];
                            int redOutRemaining = redOutSum - stackEntry[0];
                            int greenOutRemaining = greenOutSum - stackEntry[1];
                            int blueOutRemaining = blueOutSum - stackEntry[2];
                            if (y == 0) {
                                // Column of the entering pixel, clamped to maxX; it is computed on
                                // the first row only and reused for every later row.
                                edges[x] = Math.min(x + blurRadius + 1, maxX);
                            }
                            int nextPixel = pixels[rowOffset + edges[x]];
                            stackEntry[0] = (16711680 & nextPixel) >> 16;
                            stackEntry[1] = (nextPixel & 0xff00) >> 8;
                            stackEntry[2] = nextPixel & 255;
                            int redIn = redInSum + stackEntry[0];
                            int greenIn = greenInSum + stackEntry[1];
                            int blueIn = blueInSum + stackEntry[2];
                            redSum = redRemaining + redIn;
                            greenSum = greenRemaining + greenIn;
                            blueSum = blueRemaining + blueIn;
                            stackPointer++;
                            // The new centre entry moves from the incoming half to the outgoing
                            // half.
                            int[] nextEntry = stack[stackPointer % stackSize];
                            redOutSum = redOutRemaining + nextEntry[0];
                            greenOutSum = greenOutRemaining + nextEntry[1];
                            blueOutSum = blueOutRemaining + nextEntry[2];
                            redInSum = redIn - nextEntry[0];
                            greenInSum = greenIn - nextEntry[1];
                            blueInSum = blueIn - nextEntry[2];
                            pixelIndex++;
                            x++;
                        }
                        rowOffset += width;
                    }
                    // vertical pass
                    for (int x = 0; x < width; x++) {
                        int k = -blurRadius;
                        // rowStart begins r rows above the top, and Math.max clamps those reads to
                        // row 0.
                        int rowStart = k * width;
                        int redSum = 0;
                        int greenSum = 0;
                        int blueSum = 0;
                        int redOutSum = 0;
                        int greenOutSum = 0;
                        int blueOutSum = 0;
                        int redInSum = 0;
                        int greenInSum = 0;
                        int blueInSum = 0;
                        while (k <= blurRadius) {
                            int sourceIndex = Math.max(0, rowStart) + x;
                            int[] entry = stack[k + blurRadius];
                            entry[0] = reds[sourceIndex];
                            entry[1] = greens[sourceIndex];
                            entry[2] = blues[sourceIndex];
                            int weight = radiusPlusOne - Math.abs(k);
                            redSum += reds[sourceIndex] * weight;
                            greenSum += greens[sourceIndex] * weight;
                            blueSum += blues[sourceIndex] * weight;
                            if (k > 0) {
                                redInSum += entry[0];
                                greenInSum += entry[1];
                                blueInSum += entry[2];
                            } else {
                                redOutSum += entry[0];
                                greenOutSum += entry[1];
                                blueOutSum += entry[2];
                            }
                            // rowStart advances only while k < maxY, so when the image is shorter
                            // than the window the reads stay on the last row.
                            if (k < maxY) {
                                rowStart += width;
                            }
                            k++;
                        }
                        int target = x;
                        int y = 0;
                        int stackPointer = blurRadius;
                        while (y < height) {
                            // Keeps the original alpha byte and packs the blurred red, green and
                            // blue back into pixels.
                            pixels[target] = (pixels[target] & -16777216) | (divideTable[redSum] << 16) | (divideTable[greenSum] << 8) | divideTable[blueSum];
                            int redRemaining = redSum - redOutSum;
                            int greenRemaining = greenSum - greenOutSum;
                            int blueRemaining = blueSum - blueOutSum;
                            int[] stackEntry = stack[((stackPointer - blurRadius) + stackSize) % stackSize];
                            int redOutRemaining = redOutSum - stackEntry[0];
                            int greenOutRemaining = greenOutSum - stackEntry[1];
                            int blueOutRemaining = blueOutSum - stackEntry[2];
                            if (x == 0) {
                                // Stores the offset of the row r + 1 below, clamped to maxY; it is
                                // filled on the first column and reused for the rest.
                                edges[y] = Math.min(y + radiusPlusOne, maxY) * width;
                            }
                            int nextIndex = x + edges[y];
                            stackEntry[0] = reds[nextIndex];
                            stackEntry[1] = greens[nextIndex];
                            stackEntry[2] = blues[nextIndex];
                            int redIn = redInSum + stackEntry[0];
                            int greenIn = greenInSum + stackEntry[1];
                            int blueIn = blueInSum + stackEntry[2];
                            redSum = redRemaining + redIn;
                            greenSum = greenRemaining + greenIn;
                            blueSum = blueRemaining + blueIn;
                            stackPointer++;
                            int[] nextEntry = stack[stackPointer % stackSize];
                            redOutSum = redOutRemaining + nextEntry[0];
                            greenOutSum = greenOutRemaining + nextEntry[1];
                            blueOutSum = blueOutRemaining + nextEntry[2];
                            redInSum = redIn - nextEntry[0];
                            greenInSum = greenIn - nextEntry[1];
                            blueInSum = blueIn - nextEntry[2];
                            target += width;
                            y++;
                        }
                    }


                    // Writes the blurred pixels back into the output bitmap.
                    result.setPixels(pixels, 0, width, 0, 0, width, height);

                }
            }
            // The original resource is returned only when the result is equal to the source
            // bitmap; any other result is wrapped with the pool.
            if (source.equals(result)) {
                return resource;
            }
            return BitmapResource.obtain(result, bitmapPool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key text places the radius between a fixed prefix and a trailing 1, so different
        // radii are cached separately.
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation.1" + this.radius + "1").getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on radius, which keeps it consistent with hashCode and the cache
        // key.
        return (obj instanceof BlurTransformation) && ((BlurTransformation) obj).radius == this.radius;
    }

    @Override
    public final int hashCode() {
        // Equal radii give equal hashes; radius 25, for example, adds 25000 to the constant.
        return (this.radius * 1000) + 737513620;
    }

    @Override
    public final String toString() {
        // Passes the prefix, the radius and closing text naming sampling 1 to
        // StringOutlines.appendAndBuild.
        return StringOutlines.appendAndBuild(new StringBuilder("BlurTransformation(radius="), this.radius, ", sampling=1)");
    }
}

/*
 * Finds a run pattern of fixed bar and space width ratios in a binary image and measures how far
 * down it runs. findCorners scans rows downward and calls findGuardPattern on each one.
 * findGuardPattern walks a single row, records the widths of alternating dark and light runs in
 * the caller's counters array, and asks patternVariance whether those widths fit the given ratios.
 * After a first hit, findCorners climbs to the topmost matching row, then follows the pattern down
 * while both ends stay within a few pixels. It returns four corner points, or all nulls. The
 * counters array is shared across calls and cleared at the start of each row scan.
 */
package app.barcode;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

public abstract class PatternScanner {

   public static final int[] parityOrderA = {0, 4, 1, 5};
   public static final int[] parityOrderB = {6, 2, 7, 3};
   /**
    * Widths are in modules: startPattern covers 17 modules over 8 runs and endPattern 18 over 9.
    * Each must be passed with a counters array of the same length, because patternVariance walks
    * counters.length entries of both arrays.
    */
   public static final int[] startPattern = {8, 1, 1, 1, 1, 1, 1, 3};
   public static final int[] endPattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};
   public static final int[] rotationDegrees = {0, 180, 270, 90};

   /**
    * Returns {first pixel, last pixel} of the first run window in row startY that fits
    * guardPattern, or null if none fits before endX.
    */
   public static int[] findGuardPattern(BitMatrix image, int startX, int startY, int endX, int[] guardPattern, int[] counters) {
      Arrays.fill(counters, 0, counters.length, 0);
      int numSteps = 0;
      // step back over at most three set pixels left of the start column
      for (; image.get(startX, startY) && startX > 0 && numSteps < 3; numSteps++) {
         startX--;
      }
      int counterPosition = 0;
      int patternLength = guardPattern.length;
      boolean isWhite = false;
      int patternStart = startX;
      int x = startX;
      for (; x < endX; x++) {
         // A pixel whose colour matches the current run lengthens it. Run 0 counts dark pixels, so
         // a light first pixel opens run 1 and leaves run 0 at zero.
         if (image.get(x, startY) != isWhite) {
            counters[counterPosition] = counters[counterPosition] + 1;
         } else {
            if (counterPosition == patternLength - 1) {
               // A window is accepted when the average deviation per pixel is under 0.42 of a unit
               // width.
               if (patternVariance(counters, guardPattern) < 0.42f) {
                  return new int[]{patternStart, x};
               }
               // Dropping the first dark/light pair keeps the window starting on a dark run, and
               // patternStart moves past their combined width. With 8 runs, runs 2..7 shift to
               // 0..5, runs 6 and 7 are cleared, and the current pixel starts run 6.
               patternStart += counters[0] + counters[1];
               System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
               counters[counterPosition - 1] = 0;
               counters[counterPosition] = 0;
               counterPosition--;
            } else {
               counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
         }
      }
      // A row that ends while still inside the last run also counts. Here x equals endX, so the
      // end reported is endX - 1, the last pixel scanned.
      return counterPosition == patternLength - 1 && patternVariance(counters, guardPattern) < 0.42f ? new int[]{patternStart, x - 1} : null;
   }

   /**
    * The order of the arguments is endY, endX, startY, startX. The points come back as top start,
    * top end, bottom start, bottom end.
    */
   public static ResultPoint[] findCorners(BitMatrix image, int endY, int endX, int startY, int startX, int gap, int[] pattern) {
      ResultPoint[] output = new ResultPoint[4];
      boolean startFlag = false;
      int[] counters = new int[pattern.length];
      int y;
      // scan down in steps of five rows until the pattern is found
      while (true) {
         // If no row matches before endY, y stays at startY and startFlag stays false, so all four
         // points remain null.
         if (startY >= endY) {
            y = startY;
            break;
         }
         int[] ends = findGuardPattern(image, startX, startY, endX, pattern, counters);
         if (ends != null) {
            // walk back up to the topmost row that still holds the pattern
            while (true) {
               y = startY;
               if (y <= 0) {
                  break;
               }
               startY = y - 1;
               int[] previous = findGuardPattern(image, startX, startY, endX, pattern, counters);
               if (previous == null) {
                  break;
               }
               ends = previous;
            }
            output[0] = new ResultPoint((float) ends[0], (float) y);
            output[1] = new ResultPoint((float) ends[1], (float) y);
            startFlag = true;
            break;
         }
         startY += 5;
      }
      int downLineStart = y + 1;
      if (startFlag) {
         int missedSteps = 0;
         int[] x = new int[]{(int) output[0].getX(), (int) output[1].getX()};
         for (; downLineStart < endY; downLineStart++) {
            int[] ends = findGuardPattern(image, x[0], downLineStart, endX, pattern, counters);
            // A row is accepted only if both ends moved by at most 4 pixels from the last accepted
            // row. Each search starts at the last accepted left edge.
            if (ends != null && Math.abs(x[0] - ends[0]) < 5 && Math.abs(x[1] - ends[1]) < 5) {
               x = ends;
               missedSteps = 0;
            } else {
               // Up to 26 misses in a row are tolerated, and the 27th ends tracking.
               if (missedSteps > 25) {
                  break;
               }
               missedSteps++;
            }
         }
         // This rewinds to the last accepted row. After the 27th miss, subtracting 27 lands on the
         // last match. On reaching endY with m trailing misses, it gives endY - m - 1.
         downLineStart -= missedSteps + 1;
         output[2] = new ResultPoint((float) x[0], (float) downLineStart);
         output[3] = new ResultPoint((float) x[1], (float) downLineStart);
      }
      // Example: top at y=40 and last accepted row at 60 give a height of 20, so with gap 25 all
      // four points are cleared.
      if (downLineStart - y < gap) {
         Arrays.fill(output, null);
      }
      return output;
   }

   /**
    * Example: counters {16,2,2,2,2,2,2,6} against startPattern give a total of 34 over 17 modules,
    * a unit of 2.0 and an exact fit, so the result is 0.
    */
   public static float patternVariance(int[] counters, int[] pattern) {
      int total = 0;
      int patternLength = 0;
      int length = counters.length;
      for (int i = 0; i < length; i++) {
         total += counters[i];
         patternLength += pattern[i];
      }
      // Fewer pixels than modules would mean runs narrower than one pixel per module, which is
      // rejected outright.
      if (total < patternLength) return Float.POSITIVE_INFINITY;
      float unitBarWidth = total / (float) patternLength;
      // Any single run that is more than 0.8 unit widths off rejects the whole window.
      float maxIndividualVariance = 0.8f * unitBarWidth;
      float totalVariance = 0.0f;
      for (int x = 0; x < length; x++) {
         int counter = counters[x];
         float scaledPattern = pattern[x] * unitBarWidth;
         float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
         if (variance > maxIndividualVariance) {
            return Float.POSITIVE_INFINITY;
         }
         totalVariance += variance;
      }
      return totalVariance / total;
   }
}

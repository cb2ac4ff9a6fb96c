/*
 * Recolours, in place, the four-connected region of one exact colour around a start point. fill
 * copies the bitmap into an int array once and walks the region breadth-first with a queue of flat
 * indexes (y * width + x). It then writes the array back in one setPixels call.
 */
package com.tordarix.fruits_coloring.activity;

import android.graphics.Bitmap;

import java.util.ArrayDeque;

/**
 * Gives replacementColor to the connected region of targetColor pixels around a point, in the
 * bitmap itself.
 */
public class FloodFill {
    private final Bitmap bitmap;
    private final int targetColor;
    private final int replacementColor;

    public FloodFill(Bitmap bitmap, int targetColor, int replacementColor) {
        this.bitmap = bitmap;
        this.targetColor = targetColor;
        this.replacementColor = replacementColor;
    }

    public void fill(int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // With equal colours, filled pixels would still match the target. A start pixel of another
        // colour leaves the picture untouched.
        if (targetColor == replacementColor || pixels[y * width + x] != targetColor) {
            return;
        }
        ArrayDeque<Integer> queue = new ArrayDeque<Integer>();
        pixels[y * width + x] = replacementColor;
        queue.add(y * width + x);
        while (!queue.isEmpty()) {
            int p = queue.poll();
            int px = p % width;
            // At x = 0, p - 1 would be the previous row's last pixel, so the left neighbour is
            // dropped there, and the right one likewise at the row's end. Rows above and below the
            // picture fall outside the array and fail the bounds check below.
            int[] neighbours = {px > 0 ? p - 1 : -1, px < width - 1 ? p + 1 : -1, p - width, p + width};
            for (int n : neighbours) {
                if (n >= 0 && n < pixels.length && pixels[n] == targetColor) {
                    pixels[n] = replacementColor;
                    queue.add(n);
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}

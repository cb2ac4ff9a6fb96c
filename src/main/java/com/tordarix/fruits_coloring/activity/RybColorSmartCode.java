package com.tordarix.fruits_coloring.activity;

/**
 * A colour as amounts of red, yellow and blue paint, each 0 to 255, with its opacity.
 */
public class RybColorSmartCode {
    int alpha;
    int red;
    int yellow;
    int blue;

    public RybColorSmartCode(int alpha, int red, int yellow, int blue) {
        this.alpha = alpha;
        this.red = red;
        this.yellow = yellow;
        this.blue = blue;
    }

    public RybColorSmartCode copy() {
        return new RybColorSmartCode(alpha, red, yellow, blue);
    }
}

package com.tordarix.fruits_coloring.activity;

import android.app.Activity;
import android.graphics.Color;

import java.util.HashMap;

/**
 * Knows which pixel colours a tap may fill. onTouch clears a touched region to transparent
 * before loadFill reads it, so transparent is the colour kept here.
 */
public class ActivityColoringBase extends Activity {
    protected final HashMap<Integer, RybColorSmartCode> _rybColorMap = new HashMap<Integer, RybColorSmartCode>();

    {
        _rybColorMap.put(Color.TRANSPARENT, new RybColorSmartCode(0, 0, 0, 0));
    }

    /**
     * A prepared code is opaque: paint laid on the page covers it.
     */
    protected void prepareCode(RybColorSmartCode code) {
        code.alpha = 255;
    }

    /**
     * Paint mixes by taking light away: no paint leaves white, blue takes red light, red takes
     * green and yellow takes blue.
     */
    protected int pixelOf(RybColorSmartCode code) {
        return Color.argb(code.alpha, 255 - code.blue, 255 - code.red, 255 - code.yellow);
    }
}

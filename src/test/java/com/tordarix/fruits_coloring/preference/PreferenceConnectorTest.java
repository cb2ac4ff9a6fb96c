/*
 * Checks that PreferenceConnector keeps a value of each of its five types and returns it under the
 * same key. After remove, the key reads back the caller's default.
 */
package com.tordarix.fruits_coloring.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceConnectorTest {
    @Test
    public void valuesAreWrittenReadAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceConnector.writeInteger(context, "int", 7);
        PreferenceConnector.writeBoolean(context, "boolean", true);
        PreferenceConnector.writeString(context, "string", "text");
        PreferenceConnector.writeFloat(context, "float", 1.5f);
        // 1L << 40 is 1099511627776, outside the int range, so a long stored in fewer bits would
        // fail.
        PreferenceConnector.writeLong(context, "long", 1L << 40);
        assertEquals(7, PreferenceConnector.readInteger(context, "int", 0));
        assertTrue(PreferenceConnector.readBoolean(context, "boolean", false));
        assertEquals("text", PreferenceConnector.readString(context, "string", null));
        // A delta of zero needs an exact match; 1.5 is exactly representable as a float.
        assertEquals(1.5f, PreferenceConnector.readFloat(context, "float", 0f), 0f);
        assertEquals(1L << 40, PreferenceConnector.readLong(context, "long", 0L));

        PreferenceConnector.remove(context, "string");
        // The removed key gives back the default passed in, not the old "text".
        assertEquals("gone", PreferenceConnector.readString(context, "string", "gone"));
    }
}

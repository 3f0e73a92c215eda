/*
 * Checks that JCCTimeStamp adds up time only between start and stop calls, keeps the total while
 * stopped, formats and prints it, and clears it on reset.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JCCTimeStampTest {

    @Test
    void accumulatesStartStopIntervalsUntilReset() throws Exception {
        JCCTimeStamp watch = new JCCTimeStamp(false);
        assertEquals(0L, watch.getTimer());
        watch.start();
        Thread.sleep(20);
        watch.stop();
        long first = watch.getTimer();
        assertTrue(first > 0);
        Thread.sleep(20);
        // While stopped the total does not grow, even though time passes.
        assertEquals(first, watch.getTimer());
        watch.start();
        Thread.sleep(20);
        watch.stop();
        assertTrue(watch.getTimer() > first);
        // Clock time with milliseconds, then the running total, space-padded and grouped with
        // commas.
        assertTrue(watch.getTimeStamp().matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} *[\\d,]+"));

        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output; the finally block restores it even if printing throws.
        System.setOut(new PrintStream(printed, true));
        try {
            watch.printTimeStamp("lap");
        } finally {
            System.setOut(stdout);
        }
        // Printed form is "$$ ", the timestamp, then " :" and the label.
        assertEquals("$$ " + watch.getTimeStamp() + " :lap", printed.toString().trim());

        watch.reset();
        assertEquals(0L, watch.getTimer());
    }
}

/*
 * Tests JCCMemoryMonitor and JCCMemoryInfo by capturing System.out, where each report is one line.
 * The monitor thread prints loopCount reports and stops, or prints until abort when no count is
 * set.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JCCMemoryMonitorTest {

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * System.out is swapped before and restored after each test, so captured output never leaks
     * into other tests.
     */
    @BeforeEach
    void capture() {
        System.setOut(new PrintStream(printed, true));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
    }

    private String[] reports() {
        return printed.toString().split("\\R");
    }

    @Test
    void reportsMemory() {
        JCCMemoryInfo info = JCCMemoryMonitor.getMemoryInfo();
        assertTrue(info.getUsedMemory() <= info.getTotalMemory());
        // The expected 33 matches (1000 - 667) / 1000 as a whole percent.
        assertEquals(33, new JCCMemoryInfo(1000, 667).getUsedRatio());
        new JCCMemoryMonitor().print();
        assertTrue(reports()[0].matches("JCCMemoryInfo\\[Total=\\d+ :Free=\\d+ :Used=\\d+ :UsedRatio=\\d+%\\]"));
    }

    @Test
    void runsLoopCountReportsOrUntilAbort() throws Exception {
        JCCMemoryMonitor counted = new JCCMemoryMonitor();
        counted.setLoopCount(3);
        // join is capped at ten seconds, and exactly three lines show that the thread ends after
        // its count.
        counted.setDelay(1);
        counted.start();
        counted.join(10000);
        assertEquals(3, reports().length);

        JCCMemoryMonitor endless = new JCCMemoryMonitor();
        endless.setDelay(10);
        endless.start();
        // Without a loop count the thread keeps running, so abort is what lets join return with
        // the thread dead.
        endless.abort();
        endless.join(10000);
        assertFalse(endless.isAlive());
    }
}

/*
 * Tests JCCLog's file output: a line break inside a message becomes a blank, a throwable is
 * written as its toString or as a full stack trace, and lines can carry a bracketed timestamp.
 * Files are rotated by size into numbered backups. Loaded through a fresh class loader, the
 * JCCCompo.properties key change_blank turns the joining off.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JCCLogTest {

    /**
     * Built with the platform line separator so the message really spans two lines on any system.
     */
    private static final String TWO_LINES = "a" + System.lineSeparator() + "b";

    @TempDir
    Path dir;

    private static List<String> lines(Path file) throws Exception {
        return Files.readAllLines(file, StandardCharsets.UTF_8);
    }

    @Test
    void writesJoinedLinesThrowablesAndStackTraces() throws Exception {
        Path file = dir.resolve("app.log");
        JCCLog log = new JCCLog(file.toString());
        log.setTimeStamp(false);
        log.printLog(TWO_LINES);
        log.printLog(new IllegalStateException("boom"));
        log.printStackTrace(new IllegalStateException("trace"));
        List<String> lines = lines(file);
        assertEquals(Arrays.asList("a b", "java.lang.IllegalStateException: boom", "java.lang.IllegalStateException: trace"), lines.subList(0, 3));
        // The fourth line is the first frame of the printed trace.
        assertTrue(lines.get(3).trim().startsWith("at "));

        Path held = dir.resolve("held.log");
        JCCLog heldLog = new JCCLog(held.toString(), false);
        heldLog.printLog("x");
        // This constructor form writes the timestamp as [yyyy/MM/dd HH:mm:ss:SSS] before the
        // message.
        assertTrue(lines(held).get(0).matches("\\[\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3}\\] x"));
    }

    @Test
    void rotatesPastSizeAndRefusesUnwritablePath() throws Exception {
        Path file = dir.resolve("rot.log");
        JCCLog log = new JCCLog(file.toString());
        // The limit of 5 bytes is below any message's size. Three prints therefore leave message 1
        // in rot.log.1, message 2 in rot.log.2 and the newest in rot.log.
        log.setLogFileSize(5);
        log.setTimeStamp(false);
        for (int i = 1; i <= 3; i++) {
            log.printLog("message " + i);
        }
        assertEquals(Arrays.asList("message 1"), lines(dir.resolve("rot.log.1")));
        assertEquals(Arrays.asList("message 2"), lines(dir.resolve("rot.log.2")));
        assertEquals(Arrays.asList("message 3"), lines(file));

        JCCLog unwritable = new JCCLog(dir.resolve("missing").resolve("x.log").toString());
        // The missing parent directory is only noticed when writing, and it surfaces as a
        // RuntimeException.
        assertThrows(RuntimeException.class, () -> unwritable.printLog("x"));
    }

    /**
     * Calls go through reflection because the freshly loaded JCCLog differs from the compiled one,
     * and the file is deleted so that the next call starts empty.
     */
    private List<String> logThrough(String properties) throws Exception {
        ClassLoader loader = CompoClassLoader.with(dir, properties);
        Path file = dir.resolve("compo.log");
        Object log = loader.loadClass("com.belnonex.jcc.util.JCCLog").getConstructor(String.class).newInstance(file.toString());
        CompoClassLoader.call(log, "setTimeStamp", new Class<?>[] {boolean.class}, false);
        CompoClassLoader.call(log, "printLog", new Class<?>[] {String.class}, TWO_LINES);
        List<String> lines = lines(file);
        Files.delete(file);
        return lines;
    }

    @Test
    void joinsLinesUnlessPropertiesTurnItOff() throws Exception {
        // A properties file with no JCCLog key still joins lines, and only change_blank=false
        // keeps them apart.
        assertEquals(Arrays.asList("a b"), logThrough("JCCCalendarCommon.start_H=19890108\nJCCCalendarCommon.kanji_H=平成\n"));
        assertEquals(Arrays.asList("a", "b"), logThrough("JCCLog.change_blank=false\n"));
    }
}

/*
 * Tests JCCObjectTextConv, which writes an object graph as text: a typed block such as "=type{"
 * followed by tab-indented "field=value" lines. It reads that text back into new objects, or does
 * the same through a file. Most round trips are checked by writing the copy again and comparing
 * texts, which covers fields whose types have no useful equals.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JCCObjectTextConvTest {

    /**
     * Base's field checks that inherited fields are written and restored too.
     */
    static class Base {
        int baseValue;
    }

    static class Inner {
        String label;
        byte[] bytes;
    }

    /**
     * Sample covers each primitive type, string types, Date, BigDecimal, arrays, raw collections
     * and a nested object. The fields declared as Object and Number come back as Integer and
     * Double, so the text must carry their runtime types.
     */
    static class Sample extends Base {
        boolean flag;
        char letter;
        short small;
        int number;
        long big;
        float ratio;
        double exact;
        String text;
        StringBuffer buffer;
        Date date;
        BigDecimal amount;
        int[] ints;
        String[] strings;
        byte[] bytes;
        List list;
        Map map;
        Inner inner;
        Object any;
        Number count;
    }

    /**
     * Holds array element types that Sample lacks, including an array of byte arrays.
     */
    static class Arrays2 {
        char[] chars;
        double[] doubles;
        Date[] dates;
        BigDecimal[] amounts;
        byte[][] blobs;
    }

    /**
     * parent and child let a node point back to its own parent, forming a cycle.
     */
    static class Node {
        String name;
        Node parent;
        Node child;
    }

    @TempDir
    Path dir;

    private static Sample sample() {
        Sample sample = new Sample();
        sample.baseValue = 7;
        sample.flag = true;
        sample.letter = 'q';
        sample.small = 3;
        sample.number = 42;
        sample.big = 1234567890123L;
        sample.ratio = 1.5f;
        sample.exact = 2.25;
        // A real CR LF next to a literal backslash-n checks that the escaping keeps the two apart.
        sample.text = "line\r\nnext \\n";
        sample.buffer = new StringBuffer("buf");
        sample.date = new Date(1000000000123L);
        sample.amount = new BigDecimal("12.34");
        sample.ints = new int[] {1, 2};
        // A null element inside an array must survive the round trip.
        sample.strings = new String[] {"x", null};
        sample.bytes = new byte[] {1, 2, 3};
        sample.list = new ArrayList(Arrays.asList("a", Integer.valueOf(1), Double.valueOf(0.1)));
        sample.map = new HashMap();
        sample.map.put("k", "v");
        // A map key of Integer 1 must come back as an Integer, since the lookup at the end uses
        // one.
        sample.map.put(Integer.valueOf(1), "one");
        sample.inner = new Inner();
        sample.inner.label = "in";
        sample.inner.bytes = new byte[] {9};
        sample.any = Integer.valueOf(5);
        sample.count = Double.valueOf(2.5);
        return sample;
    }

    @Test
    void convertsObjectToTextAndBack() {
        String text = JCCObjectTextConv.toString(sample());
        Sample back = (Sample) JCCObjectTextConv.fromString(text);
        assertEquals(text, JCCObjectTextConv.toString(back));
        assertEquals(7, back.baseValue);
        assertEquals(new Date(1000000000123L), back.date);
        assertArrayEquals(new byte[] {1, 2, 3}, back.bytes);
        assertArrayEquals(new byte[] {9}, back.inner.bytes);
        assertEquals("line\r\nnext \\n", back.text);
        assertEquals(Arrays.asList("a", Integer.valueOf(1), Double.valueOf(0.1)), back.list);
        assertEquals("one", back.map.get(Integer.valueOf(1)));
        assertEquals(Integer.valueOf(5), back.any);
        assertEquals(Double.valueOf(2.5), back.count);
        assertEquals("in", back.inner.label);
    }

    @Test
    void convertsThroughFile() {
        String file = dir.resolve("sample.txt").toString();
        JCCObjectTextConv.toFile(sample(), file);
        Sample back = (Sample) JCCObjectTextConv.fromFile(file);
        assertEquals(JCCObjectTextConv.toString(sample()), JCCObjectTextConv.toString(back));
    }

    @Test
    void convertsArraysOfEveryElementType() {
        Arrays2 arrays = new Arrays2();
        arrays.chars = new char[] {'a', 'b'};
        arrays.doubles = new double[] {1.1};
        arrays.dates = new Date[] {new Date(0L)};
        arrays.amounts = new BigDecimal[] {new BigDecimal("0.10")};
        arrays.blobs = new byte[][] {{1}, {2}};
        String text = JCCObjectTextConv.toString(arrays);
        Arrays2 back = (Arrays2) JCCObjectTextConv.fromString(text);
        assertEquals(text, JCCObjectTextConv.toString(back));
        assertArrayEquals(new double[] {1.1}, back.doubles);
        assertArrayEquals(new byte[][] {{1}, {2}}, back.blobs);
    }

    /**
     * Writing a cycle must finish. The copy still reaches the parent's name two levels down.
     */
    @Test
    void stopsAtNestLimitOnBackReference() {
        Node parent = new Node();
        parent.name = "p";
        parent.child = new Node();
        parent.child.parent = parent;
        Node back = (Node) JCCObjectTextConv.fromString(JCCObjectTextConv.toString(parent));
        assertEquals("p", back.child.parent.name);
    }

    @Test
    void guessesUnquotedListElementsAndRefusesMalformedText() {
        // Unmarked element values are typed from their text: abc becomes a String, 12 an Integer
        // and true a Boolean.
        List list = (List) JCCObjectTextConv.fromString("=java.util.ArrayList{\n\t=abc\n\t=12\n\t=true\n}\n");
        assertEquals(Arrays.asList("abc", Integer.valueOf(12), Boolean.TRUE), list);
        // Parse failures arrive as an UndeclaredThrowableException wrapping a ParseException. The
        // cases are a missing "=", a block never closed, and letters inside the array brackets.
        assertInstanceOf(ParseException.class, assertThrows(UndeclaredThrowableException.class,
                () -> JCCObjectTextConv.fromString("no equals sign")).getCause());
        assertInstanceOf(ParseException.class, assertThrows(UndeclaredThrowableException.class,
                () -> JCCObjectTextConv.fromString("=java.util.ArrayList{\n")).getCause());
        assertInstanceOf(ParseException.class, assertThrows(UndeclaredThrowableException.class,
                () -> JCCObjectTextConv.fromString("=int[x]{\n}\n")).getCause());
    }

    @Test
    void printsTextOfClassNamedOnCommandLine() throws Exception {
        // System.out is restored in finally even if main throws, and an unknown class name lets
        // ClassNotFoundException escape from main.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            JCCObjectTextConv.main(new String[] {"com.belnonex.jcc.util.JCCWestCalendar"});
        } finally {
            System.setOut(stdout);
        }
        assertTrue(printed.toString().startsWith("=com.belnonex.jcc.util.JCCWestCalendar{\n\tcalYear="));
        assertThrows(ClassNotFoundException.class, () -> JCCObjectTextConv.main(new String[] {"no.such.Type"}));
    }
}

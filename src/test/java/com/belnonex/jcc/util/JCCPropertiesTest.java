/*
 * Tests JCCProperties. Loading reads key=value text with comments, surrounding blanks and escapes.
 * The typed getters are tested with and without defaults, along with set and remove. Storing must
 * write text that loads back to the same map. Also tested are loading a classpath resource and
 * loading and storing a file in a chosen encoding.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JCCPropertiesTest {

    /**
     * A line starting with '#' is skipped even though it holds '='. Blanks around the key and
     * value are trimmed, only the first '=' splits, and \t, \n and \\ are decoded.
     */
    private static final String TEXT = "# comment=1\n"
            + " spaced = v \n"
            + "pair=a=b\n"
            + "escaped=x\\ty\\nz\\\\w\n"
            + "num=5\n"
            + "flag=TRUE\n"
            + "empty=\n"
            + "chars=abc\n"
            + "real=1.5\n"
            + "long=9876543210\n";

    @TempDir
    Path dir;

    private static JCCProperties load(String text) throws Exception {
        JCCProperties prop = new JCCProperties();
        // TEXT is ASCII only, so ISO-8859-1 gives one byte per character.
        prop.load(new ByteArrayInputStream(text.getBytes(StandardCharsets.ISO_8859_1)));
        return prop;
    }

    @Test
    void loadsTypedValuesAndStoresThemBack() throws Exception {
        JCCProperties prop = load(TEXT);
        assertFalse(prop.containsKey("# comment"));
        assertEquals("v", prop.getString("spaced"));
        assertEquals("a=b", prop.getString("pair"));
        assertEquals("x\ty\nz\\w", prop.getString("escaped"));
        assertEquals(5, prop.getInt("num"));
        assertTrue(prop.getBoolean("flag"));
        // getCharacter returns the first character, so "abc" gives 'a'.
        assertEquals('a', prop.getCharacter("chars"));
        assertEquals(1.5, prop.getDouble("real"));
        assertEquals(9876543210L, prop.getLong("long"));
        // Defaults apply to an empty value as well as a missing one. For getBoolean, a value such
        // as "abc" that is not a boolean also yields the default.
        assertEquals(7, prop.getInt("empty", 7));
        assertEquals("def", prop.getString("missing", "def"));
        assertEquals('d', prop.getCharacter("empty", 'd'));
        assertEquals(2L, prop.getLong("empty", 2L));
        assertEquals(0.5, prop.getDouble("empty", 0.5));
        assertTrue(prop.getBoolean("chars", true));
        assertNull(prop.getString("missing"));

        prop.set("count", 3);
        prop.set("back", "a\\n\tb");
        // remove returns the previous value as text, "5".
        assertEquals("5", prop.remove("num"));
        Map map = prop.getMap();
        // Clearing the map that getMap returns leaves the properties unchanged.
        map.clear();
        assertTrue(prop.containsKey("count"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stored text must escape the tab, the backslash and set's int value so that loading
        // it gives an equal map.
        prop.store(out);
        JCCProperties again = load(out.toString(StandardCharsets.ISO_8859_1));
        assertEquals(prop.getMap(), again.getMap());
    }

    @Test
    void throwsForMissingKeyAndBadValue() throws Exception {
        JCCProperties prop = load(TEXT);
        // A missing key throws NullPointerException even when the numeric or boolean getter has a
        // default, and so does the empty key or a null key or value in set.
        assertThrows(NullPointerException.class, () -> prop.getInt("missing"));
        assertThrows(NullPointerException.class, () -> prop.getInt("missing", 1));
        assertThrows(NullPointerException.class, () -> prop.getBoolean("missing", true));
        assertThrows(NullPointerException.class, () -> prop.getString(""));
        assertThrows(NullPointerException.class, () -> prop.set(null, "v"));
        assertThrows(NullPointerException.class, () -> prop.set("k", (String) null));
        // A non-numeric value is not covered by a default and throws NumberFormatException. The
        // plain getBoolean throws ClassCastException, and getCharacter on an empty value throws
        // StringIndexOutOfBoundsException.
        assertThrows(NumberFormatException.class, () -> prop.getInt("chars"));
        assertThrows(NumberFormatException.class, () -> prop.getDouble("chars", 1.0));
        assertThrows(ClassCastException.class, () -> prop.getBoolean("chars"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> prop.getCharacter("empty"));
    }

    @Test
    void loadsResourceFileAndEncoding() throws Exception {
        JCCProperties prop = new JCCProperties();
        // load(String) reads a classpath resource, and a missing one fails as a RuntimeException,
        // unlike loadFile, which throws FileNotFoundException.
        prop.load("jcc-test.properties");
        assertEquals("resource", prop.getString("name"));
        assertThrows(RuntimeException.class, () -> prop.load("no-such.properties"));

        Path file = dir.resolve("sjis.properties");
        Files.write(file, "名前=値\n".getBytes("Shift_JIS"));
        // The encoding is set before loadFile. loadFile replaces the earlier content, so "name" is
        // gone, and store writes in the same encoding, so a reload still reads 値.
        prop.setEncoding("Shift_JIS");
        prop.loadFile(file.toString());
        assertEquals("値", prop.getString("名前"));
        assertFalse(prop.containsKey("name"));
        prop.store(file.toString());
        prop.loadFile(file.toString());
        assertEquals("値", prop.getString("名前"));
        assertThrows(FileNotFoundException.class, () -> prop.loadFile(dir.resolve("none").toString()));
    }
}

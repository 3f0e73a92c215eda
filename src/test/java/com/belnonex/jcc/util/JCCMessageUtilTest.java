/*
 * Tests JCCMessageUtil on templates kept in a map, where &1 and &2 take parameters in order and &&
 * gives a literal &.
 */
package com.belnonex.jcc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class JCCMessageUtilTest {

    private static JCCMessageUtil messages() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("PAIR", "&1 and &2 &&");
        map.put("BAD", "bad &0 end");
        map.put("TAIL", "tail &");
        return new JCCMessageUtil(map);
    }

    @Test
    void fillsParametersIntoTemplate() {
        JCCMessageUtil util = messages();
        assertEquals("A and B &", util.getMessage("PAIR", new String[] {"A", "B"}));
        // With one parameter only &1 is filled and &2 is left as it stands.
        assertEquals("A and &2 &", util.getMessage("PAIR", "A"));
        assertEquals("tail &", util.getMessage("TAIL"));
    }

    @Test
    void givesTextAsIsOrThrowsInCheckMode() {
        JCCMessageUtil util = messages();
        // By default an unknown key comes back as the key itself, and a template with &0 comes
        // back unchanged. Check mode throws instead for an unknown key, for &0, for a trailing
        // lone &, and for too few parameters.
        assertEquals("NONE", util.getMessage("NONE"));
        assertEquals("bad &0 end", util.getMessage("BAD"));
        util.setCheckMode(true);
        assertThrows(IllegalArgumentException.class, () -> util.getMessage("NONE"));
        assertThrows(IllegalArgumentException.class, () -> util.getMessage("BAD"));
        assertThrows(IllegalArgumentException.class, () -> util.getMessage("TAIL"));
        assertThrows(IllegalArgumentException.class, () -> util.getMessage("PAIR", "A"));
    }
}

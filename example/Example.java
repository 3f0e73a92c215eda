import com.belnonex.jcc.util.JCCCSVParser;
import com.belnonex.jcc.util.JCCJapaneseCalendar;
import com.belnonex.jcc.util.JCCWestCalendar;

/**
 * Converts a Western date to the Japanese era and back, and splits one CSV line.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        String era = new JCCWestCalendar("19890108").toJapaneseCalendar();
        System.out.println("19890108 -> " + era);
        System.out.println(era + " -> " + new JCCJapaneseCalendar(era).toWestCalendar());

        JCCCSVParser parser = new JCCCSVParser("a, \"x\"\"y\" ,b", ',', '"', true);
        for (String field = parser.nextToken(); field != null; field = parser.nextToken()) {
            System.out.println("field: " + field);
        }
    }
}

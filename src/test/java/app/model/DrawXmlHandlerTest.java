/*
 * Plain JUnit tests that run DrawXmlHandler under a namespace-aware SAX parser and read the
 * DrawResult objects it collects in draws. One test checks that each known element lands in its
 * field, trimmed with leading zeros kept. The other checks draw order, null fields and that text
 * or end tags outside a draw are ignored.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class DrawXmlHandlerTest {
    /**
     * Returns the handler rather than its list, so tests can also read its text buffer and call
     * endElement afterwards.
     */
    static DrawXmlHandler parse(String xml) throws Exception {
        DrawXmlHandler h = new DrawXmlHandler();
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setNamespaceAware(true);
        f.newSAXParser().parse(new InputSource(new StringReader(xml)), h);
        return h;
    }

    @Test
    public void mapsEachElementToItsFieldTrimmedWithZerosKept() throws Exception {
        String[] names = {"date", "drawno", "specno", "no1", "no2", "no3", "no4", "no5", "no6", "sno1", "sno2", "sno3",
            "sno4", "sno5", "sno6", "updated", "prize1", "prize2", "prize3", "prize4", "prize5", "prize6", "prize7",
            "prize8", "prize9", "prize10", "winner1", "winner2", "winner3", "winner4", "winner5", "winner6", "winner7",
            "winner8", "winner9", "winner10"};
        StringBuilder xml = new StringBuilder("<draws><draw>");
        for (int i = 0; i < names.length; i++) {
            // Each value is padded with a newline and spaces. Index 3 gives "\n  03 ", which must
            // come back as "03".
            xml.append("<" + names[i] + ">\n  0" + i + " </" + names[i] + ">");
        }
        // The unknown other element must not disturb the known fields.
        DrawResult d = parse(xml + "<other>x</other></draw></draws>").draws.get(0);
        for (int i = 0; i < names.length; i++) {
            // date, drawno and specno map to differently named fields, and the rest share the
            // element name. Fields are read reflectively, so they must be public.
            String field = i == 0 ? "drawDate" : i == 1 ? "drawNo" : i == 2 ? "spec" : names[i];
            assertEquals(field, "0" + i, DrawResult.class.getField(field).get(d));
        }
    }

    @Test
    public void keepsDrawsInOrderIgnoringStrayEndAndOuterText() throws Exception {
        // Text and elements such as updated and date sit between draws, outside any draw element.
        DrawXmlHandler h = parse("<draws>lead<updated>1</updated><draw><drawno>1</drawno><no1>07</no1></draw>mid<date>x</date>"
            + "<draw><drawno>2</drawno></draw>tail</draws>");
        assertEquals(2, h.draws.size());
        assertEquals("07", h.draws.get(0).no1);
        assertEquals("2", h.draws.get(1).drawNo);
        // The second draw has no no1, so its field stays null rather than taking the first draw's
        // value.
        assertNull(h.draws.get(1).no1);
        assertFalse(h.text.toString().contains("tail"));
        // An extra draw end tag after parsing must not add an entry.
        h.endElement("", "draw", "draw");
        assertEquals(2, h.draws.size());
    }
}

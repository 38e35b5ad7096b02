/*
 * Plain JUnit tests for HistoryXmlHandler. parse wraps the given Draw elements in a History root
 * and returns the handler's list of HistoryData. The tests check leading-zero removal, an id
 * element against the id attribute, and that only an exact Draw element ends an entry, in document
 * order.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class HistoryXmlHandlerTest {
    static List<HistoryData> parse(String draws) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        HistoryXmlHandler handler = new HistoryXmlHandler();
        // Only Draw elements are passed in, so the History root is added here.
        factory.newSAXParser().parse(new InputSource(new StringReader("<History>" + draws + "</History>")), handler);
        return handler.draws;
    }

    @Test
    public void stripsLeadingZeros() throws Exception {
        HistoryData d = parse("<Draw id=\"1\"><drawNo>0113000101</drawNo><drawDate>2024/12/16</drawDate>"
                + "<no1>07</no1><no2>10</no2><no3>0</no3><no4>00</no4><spec>08</spec></Draw>").get(0);
        assertEquals("113000101", d.drawNo);
        assertEquals("2024/12/16", d.drawDate);
        assertEquals("7", d.no1);
        assertEquals("10", d.no2);
        // Values made only of zeros, such as "0" and "00", become empty strings.
        assertEquals("", d.no3);
        assertEquals("", d.no4);
        assertEquals("8", d.spec);
    }

    @Test
    public void idElementOverridesTheAttribute() throws Exception {
        // The first entry takes id 4 from its attribute. The second has attribute 5, but its id
        // element 09 wins as 9.
        List<HistoryData> draws = parse("<Draw id=\"4\"></Draw><Draw id=\"5\"><id>09</id></Draw>");
        assertEquals(4, (int) draws.get(0).id);
        assertEquals(9, (int) draws.get(1).id);
    }

    @Test
    public void onlyDrawClosesAnEntryInDocumentOrder() throws Exception {
        // Lowercase draw and uppercase DRAW inside the first Draw do not end it, so its no2 is
        // still set. The empty self-closing Draw still adds a second entry.
        List<HistoryData> draws = parse("<no1>5</no1><Draw id=\"2\"><no1>01</no1><draw>x</draw><DRAW>y</DRAW><no2>02</no2></Draw><Draw id=\"1\"/>");
        assertEquals(2, draws.size());
        assertEquals(2, (int) draws.get(0).id);
        assertEquals("2", draws.get(0).no2);
        assertEquals(1, (int) draws.get(1).id);
    }
}

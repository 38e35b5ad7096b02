/*
 * Parses small XML strings with StatXmlHandler through the JDK SAX parser and checks the record
 * list it builds. There is one record per stat element, in document order. Values are trimmed, a
 * field with no element stays null, and a stat with no id attribute fails with
 * NumberFormatException.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class StatXmlHandlerTest {
    /**
     * A fresh handler per call keeps records from earlier parses out of the count. Exceptions
     * thrown by the handler reach the test unwrapped.
     */
    static StatXmlHandler parse(String xml) throws Exception {
        StatXmlHandler h = new StatXmlHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), h);
        return h;
    }

    @Test
    public void oneRecordPerStatWithTrimmedFieldsInOrder() throws Exception {
        // The open element before the first stat belongs to no record. The padded ballno " 07 "
        // comes back as "07", so values are trimmed but kept as text with their leading zero.
        StatXmlHandler h = parse("<Stats><open>1</open><stat id=\"7\"> <ballno> 07 </ballno><open>4</open><unopen>0</unopen>"
                + "<hotopen>Yes</hotopen><hotunopen>No</hotunopen><coolopen>No</coolopen><coolunopen>Yes</coolunopen></stat>"
                + "<stat id=\"2\"><ballno>02</ballno></stat></Stats>");
        assertEquals(2, h.records.size());
        StatRecord r = h.records.get(0);
        assertEquals("7 07 4 0 Yes No No Yes", r.id + " " + r.ballno + " " + r.open + " " + r.unopen + " "
                + r.hotopen + " " + r.hotunopen + " " + r.coolopen + " " + r.coolunopen);
        assertEquals("2 02 null", h.records.get(1).id + " " + h.records.get(1).ballno + " " + h.records.get(1).open);
        assertEquals(0, parse("<Stats></Stats>").records.size());
        // A stat with no id attribute makes id parsing throw, so every stat needs a numeric id.
        assertThrows(NumberFormatException.class, () -> parse("<Stats><stat><ballno>1</ballno></stat></Stats>"));
    }
}

/*
 * Parses small XML strings with ShopXmlHandler through the JDK SAX parser and checks the shop list
 * it builds. There is one entry per shop element, in document order. Text values are trimmed, a
 * field with no element stays null, and a shop with no id attribute fails the parse.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class ShopXmlHandlerTest {
    /**
     * A fresh handler per call means each parse starts from an empty list. An exception thrown
     * inside the handler, such as NumberFormatException, reaches the caller, which the last assert
     * relies on.
     */
    static ShopXmlHandler parse(String xml) throws Exception {
        ShopXmlHandler h = new ShopXmlHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), h);
        return h;
    }

    @Test
    public void oneEntryPerShopWithTrimmedFieldsInOrder() throws Exception {
        // The shopname before the first shop is outside any shop, and the size of 2 shows it adds
        // no entry. The spaces and newline around the padded drawdate are trimmed away.
        ShopXmlHandler h = parse("<Shops><shopname>x</shopname><shop id=\"3\">\n <drawdate> 2024/12/09 </drawdate><drawno>113000099</drawno>"
                + "<shopname>Lucky Star</shopname><shopadd>12 Harbour Road</shopadd></shop>"
                + "<shop id=\"1\"><shopname>Second</shopname></shop></Shops>");
        assertEquals(2, h.shops.size());
        ShopEntry e = h.shops.get(0);
        assertEquals("3|2024/12/09|113000099|Lucky Star|12 Harbour Road",
                e.id + "|" + e.drawDate + "|" + e.drawNo + "|" + e.shopName + "|" + e.shopAddress);
        assertEquals("1|Second|null", h.shops.get(1).id + "|" + h.shops.get(1).shopName + "|" + h.shops.get(1).drawNo);
        assertEquals(0, parse("<Shops></Shops>").shops.size());
        // The shop here has no id attribute, and reading the id then throws NumberFormatException,
        // so every shop needs a numeric id.
        assertThrows(NumberFormatException.class, () -> parse("<Shops><shop><drawno>1</drawno></shop></Shops>"));
    }
}

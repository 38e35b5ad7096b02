package app.model;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ShopXmlHandler extends DefaultHandler {
    public final StringBuilder text = new StringBuilder();

    // Our processed data is a list of Shop Entries
    public List<ShopEntry> shops;
    public ShopEntry current;

    @Override
    public void startDocument() {
        // A fresh list is made for each document. The buffer is cleared on each element start
        // instead.
        shops = new ArrayList<ShopEntry>();
    }

    @Override
    public void startElement(
            String namespaceURI,
            String localName,
            String prefixAndName,
            Attributes attributes
    ) {
        // Beware: The namespaceURI and localName maybe empty depending on the
        // SAXParser implementation.

        if ("shop".equals(localName)) {
            current = new ShopEntry();
            // The id attribute is required. A missing or non-numeric value throws
            // NumberFormatException.
            current.id = Integer.valueOf(attributes.getValue("id"));
        }

        // Note that the caller has to consume the `.toString` in
        // `endElement` if we clear the StringBuilder every time a new
        // element starts.
        text.setLength(0);
    }

    @Override
    public void characters(char[] characters, int start, int length) {
        if (current != null) {
            this.text.append(characters, start, length);
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String prefixAndName
    ) {
        String value = text.toString().trim();

        // A field element outside an open entry has nowhere to go and is skipped.
        if (current == null) {
            return;
        }

        // Element names are lowercase and matched exactly. shopadd and shopname fill shopAddress
        // and shopName, and values are only trimmed.
        switch (localName) {
            case "drawdate":
                current.drawDate = value;
                break;
            case "drawno":
                current.drawNo = value;
                break;
            case "shopadd":
                current.shopAddress = value;
                break;
            case "shopname":
                current.shopName = value;
                break;
            case "shop":
                // Entries are appended in document order and current is cleared, so text after a
                // shop is ignored.
                if (current != null) {
                    shops.add(current);
                    current = null;
                }
                break;
        }
    }
}

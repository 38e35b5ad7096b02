package app.model;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class HistoryXmlHandler extends DefaultHandler {
    public final StringBuilder text = new StringBuilder();

    // Our processed data is a list of history data
    public List<HistoryData> draws;
    public HistoryData current;

    @Override
    public void startDocument() {
        draws = new ArrayList<HistoryData>();
        // Reset for each document, so reusing the handler starts with an empty list and no text
        // left from an earlier parse.
        text.setLength(0);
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

        if ("Draw".equals(localName)) {
            current = new HistoryData();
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
            text.append(characters, start, length);
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String prefixAndName
    ) {
        // Zeros are stripped before trimming: "07" gives "7" and "0" gives "", but " 07" keeps its
        // zero.
        String value = text.toString().replaceAll("^0+", "").trim();

        // A field element outside an open entry has nowhere to go and is skipped.
        if (current == null) {
            return;
        }

        switch (localName) {
            case "drawDate":
                current.drawDate = value;
                break;
            case "drawNo":
                current.drawNo = value;
                break;
            case "id":
                // An id element overrides the attribute value.
                current.id = Integer.valueOf(value);
                break;
            case "no1":
                current.no1 = value;
                break;
            case "no2":
                current.no2 = value;
                break;
            case "no3":
                current.no3 = value;
                break;
            case "no4":
                current.no4 = value;
                break;
            case "no5":
                current.no5 = value;
                break;
            case "no6":
                current.no6 = value;
                break;
            case "spec":
                current.spec = value;
                break;
        }

        // Element names are case-sensitive, so only "Draw" closes an entry. The entry is then
        // appended in document order.
        if ("Draw".equals(localName)) {
            if (current != null) {
                draws.add(current);
                current = null;
            }
        }
    }
}

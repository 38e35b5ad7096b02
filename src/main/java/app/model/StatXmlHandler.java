/*
 * A SAX handler that turns a document of stat elements into a list of StatRecord objects.
 * startDocument resets the list, and startElement opens a record for each stat element and clears
 * the text buffer. characters collects text only while a record is open. endElement stores the
 * trimmed text in the field named by the element, or adds the finished record to the list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class StatXmlHandler extends DefaultHandler {
    /**
     * One buffer is shared by all elements. It is cleared at every start tag, so each field gets
     * only the text after its own start tag.
     */
    public final StringBuilder text = new StringBuilder();

    // Our processed data is a list of stat records
    public List<StatRecord> records;
    public StatRecord current;

    @Override
    public void startDocument() {
        records = new ArrayList<StatRecord>();
    }

    @Override
    public void startElement(
            String namespaceURI,
            String localName,
            String prefixAndName,
            Attributes attributes
    ) {
        // Matching uses localName, so the parser must report local names, as a namespace-aware SAX
        // parser does; with an empty localName no record is opened.
        if ("stat".equals(localName)) {
            current = new StatRecord();
            // The id attribute is required. A missing or non-numeric value throws
            // NumberFormatException.
            current.id = Integer.valueOf(attributes.getValue("id"));
        }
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
        // An element with no text, such as <open/>, stores an empty string, not null.
        String value = text.toString().trim();

        // A field element outside an open entry has nowhere to go and is skipped.
        if (current == null) {
            return;
        }

        switch (localName) {
            case "ballno":
                current.ballno = value;
                break;
            case "open":
                current.open = value;
                break;
            case "unopen":
                current.unopen = value;
                break;
            case "hotopen":
                current.hotopen = value;
                break;
            case "hotunopen":
                current.hotunopen = value;
                break;
            case "coolopen":
                current.coolopen = value;
                break;
            case "coolunopen":
                current.coolunopen = value;
                break;
            case "stat":
                if (current != null) {
                    records.add(current);
                    current = null;
                }
                break;
        }
    }
}

/*
 * SAX handler that turns draw entries into a list of DrawResult objects. startDocument creates a
 * fresh list. startElement opens a result on each draw element and clears the text buffer.
 * characters gathers text only while an entry is open. endElement stores the trimmed text in the
 * field named by the closing tag and appends the result when draw closes. Matching uses localName,
 * so nothing is filled unless the parser reports local names.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class DrawXmlHandler extends DefaultHandler {
    /**
     * The buffer is reset at every element start, so it holds only the text since the most recent
     * opening tag.
     */
    public final StringBuilder text = new StringBuilder();

    // Our processed data is a list of Draw Results
    public List<DrawResult> draws;
    /**
     * Non-null only between an opening and a closing draw. While it is null, text is ignored and
     * closing tags are skipped.
     */
    public DrawResult current;

    @Override
    public void startDocument() {
        // Each parse gets a new list, and a list from an earlier parse stays with whoever holds
        // it.
        draws = new ArrayList<DrawResult>();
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

        if ("draw".equals(localName)) {
            // A draw opening before the previous one closes replaces current, and the unfinished
            // entry is never added.
            current = new DrawResult();
        }

        // Note that the caller has to consume the `.toString` in
        // `endElement` if we clear the StringBuilder every time a new
        // element starts.
        text.setLength(0);
    }

    @Override
    public void characters(char[] characters, int start, int length) {
        if (current != null) {
            // SAX may deliver one element's text in several chunks, so chunks are appended rather
            // than assigned.
            text.append(characters, start, length);
        }
    }

    @Override
    public void endElement(
            String namespaceURI,
            String localName,
            String prefixAndName
    ) {
        // For example, "\n 07 \n" inside no1 becomes "07". Leading zeros are kept here, unlike in
        // HistoryXmlHandler.
        String value = text.toString().trim();
        // A field element outside an open entry has nowhere to go and is skipped.
        if (current == null) {
            return;
        }

        // Tag names are matched case-sensitively, and any name not listed, such as the root
        // element, is ignored.
        switch (localName) {
            case "date":
                current.drawDate = value;
                break;
            case "drawno":
                current.drawNo = value;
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
            // The specno element fills the field called spec.
            case "specno":
                current.spec = value;
                break;
            case "sno1":
                current.sno1 = value;
                break;
            case "sno2":
                current.sno2 = value;
                break;
            case "sno3":
                current.sno3 = value;
                break;
            case "sno4":
                current.sno4 = value;
                break;
            case "sno5":
                current.sno5 = value;
                break;
            case "sno6":
                current.sno6 = value;
                break;
            case "winner1":
                current.winner1 = value;
                break;
            case "winner2":
                current.winner2 = value;
                break;
            case "winner3":
                current.winner3 = value;
                break;
            case "winner4":
                current.winner4 = value;
                break;
            case "winner5":
                current.winner5 = value;
                break;
            case "winner6":
                current.winner6 = value;
                break;
            case "winner7":
                current.winner7 = value;
                break;
            case "winner8":
                current.winner8 = value;
                break;
            case "winner9":
                current.winner9 = value;
                break;
            case "winner10":
                current.winner10 = value;
                break;
            case "prize1":
                current.prize1 = value;
                break;
            case "prize2":
                current.prize2 = value;
                break;
            case "prize3":
                current.prize3 = value;
                break;
            case "prize4":
                current.prize4 = value;
                break;
            case "prize5":
                current.prize5 = value;
                break;
            case "prize6":
                current.prize6 = value;
                break;
            case "prize7":
                current.prize7 = value;
                break;
            case "prize8":
                current.prize8 = value;
                break;
            case "prize9":
                current.prize9 = value;
                break;
            case "prize10":
                current.prize10 = value;
                break;
            case "updated":
                current.updated = value;
                break;
            case "draw":
                // A stray closing draw returned above, so it adds no null or duplicate entry.
                if (current != null) {
                    draws.add(current);
                    // Clearing current stops text between entries from accumulating and makes
                    // stray field tags return early.
                    current = null;
                }
                break;
        }
    }
}

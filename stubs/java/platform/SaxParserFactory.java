// Stand-in for Android's platform SAX parser factory. Android's parser is namespace-aware by
// default, so handlers get each element's local name; the JVM's default parser, which Robolectric
// hands out, is not. The JVM setting -Djavax.xml.parsers.SAXParserFactory=platform.SaxParserFactory
// selects this one.
package platform;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class SaxParserFactory extends javax.xml.parsers.SAXParserFactory {
    private final javax.xml.parsers.SAXParserFactory jdk = javax.xml.parsers.SAXParserFactory.newDefaultInstance();

    public SaxParserFactory() {
        jdk.setNamespaceAware(true);
        setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jdk.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        jdk.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jdk.getFeature(name);
    }
}

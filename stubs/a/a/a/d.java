// Stand-in for the outside XML parser; the outside parser is not served, so this hands the
// parsing to the JDK's own SAX parser.
package a.a.a;

import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class d
{

  public void a(a_2 handler)
  {
    this.handler = handler;
  }

  /**
   * Parses the reader and reports it to the handler; a malformed document
   * throws {@link c}.
   */
  public void a(String systemId, String publicId, Reader reader)
      throws Exception
  {
    InputSource source = new InputSource(reader);
    source.setSystemId(systemId);
    source.setPublicId(publicId);
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(source,
          new Events());
    }
    catch (SAXParseException e)
    {
      throw new c(e.getMessage());
    }
  }

  private a_2 handler;

  /** Passes SAX events on to the handler, joining the pieces of each run of text. */
  class Events extends DefaultHandler
  {

    public InputSource resolveEntity(String publicId, String systemId)
    {
      Object replacement = handler.a(publicId, systemId);
      return replacement instanceof Reader ? new InputSource(
          (Reader) replacement) : null;
    }

    public void startElement(String uri, String localName, String qName,
        Attributes attributes)
    {
      flushText();
      for (int i = 0; i < attributes.getLength(); i++)
        handler.a(attributes.getQName(i), attributes.getValue(i), true);
      handler.a(qName);
    }

    public void endElement(String uri, String localName, String qName)
    {
      flushText();
      handler.do_(qName);
    }

    public void characters(char chars[], int start, int length)
    {
      text.append(chars, start, length);
    }

    private void flushText()
    {
      if (text.length() == 0)
        return;
      char chars[] = text.toString().toCharArray();
      text.setLength(0);
      handler.if__4(chars, 0, chars.length);
    }

    private StringBuilder text = new StringBuilder();
  }
}

/*
 * Tests for XMLParser, which reads XML into a tree of XMLElementModel nodes, then filters
 * elements, resolves include elements, and reads attributes through XMLAttributeResolver. The
 * helpers parse a string, list a node's child tags as "[a, c]", and fetch a child by index.
 */
package org.lx.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.lx.util.ResourceLoaderManager;

public class XMLParserTest
{

  private static XMLElementModel parse(String xml)
  {
    return new XMLParser().parser(new StringReader(xml));
  }

  private static String tags(XMLElementModel element)
  {
    List<String> tags = new ArrayList<String>();
    for (Object child : element.getChilds())
      tags.add(((XMLElementModel) child).getTag());
    return tags.toString();
  }

  private static XMLElementModel child(XMLElementModel element, int i)
  {
    return (XMLElementModel) element.getChilds().get(i);
  }

  @Test
  public void parsesNestedTreeWithAttributesAndText()
  {
    XMLElementModel root = parse("<r id=\"1\"><a><b>x &amp; <![CDATA[y]]></b></a><c/></r>");
    assertEquals("r", root.getTag());
    assertEquals("1", root.getAttribute("id"));
    assertNull(root.getAttribute("none"));
    assertEquals("[a, c]", tags(root));
    assertEquals("[b]", tags(child(root, 0)));
    // The escaped ampersand and the CDATA section end up as one text value.
    assertEquals("x & y", child(child(root, 0), 0).text);
  }

  @Test
  public void filterLeavesOutOnlyMatchingElements()
  {
    XMLElementModel root = new XMLParser().parser(new StringReader(
        "<r><p k=\"v\"/><p k=\"w\"/><q k=\"v\"/><p k=\"v\"><z/></p></r>"),
        new AttributeElementFilter("p", "k", "v"));
    // Only p elements with k="v" are left out, together with their children; p with k="w" and q
    // with k="v" stay.
    assertEquals("[p, q]", tags(root));
    assertEquals("w", child(root, 0).getAttribute("k"));
    assertEquals("[]", tags(child(root, 1)));
  }

  @Test
  public void malformedInputKeepsTreeBuiltBeforeTheError()
  {
    // Parsing stops at the unclosed tags yet still returns the root with the children read so far.
    assertEquals("[a, b]", tags(parse("<r><a/><b>")));
  }

  @Test
  public void externalDtdIsNotRead()
  {
    // The DTD file does not exist, yet parsing succeeds.
    assertEquals("r", parse("<!DOCTYPE r SYSTEM \"missing.dtd\"><r/>").getTag());
  }

  @Test
  public void includesAreReplacedByTheChildrenTheyName() throws Exception
  {
    File file = File.createTempFile("include", ".xml");
    file.deleteOnExit();
    FileWriter writer = new FileWriter(file);
    writer.write("<i><m/><n/></i>");
    writer.close();
    XMLElementModel root = parse("<r><include/><include ref=\"missing.xml\"/>"
        + "<include ref=\"magicui/UIElement.xml\"/><include ref=\""
        + file.getPath() + "\"/><x/></r>");
    new XMLParser().resolveIncludes(root, new ResourceLoaderManager());
    // Each include is removed, and x, the only child that was not an include, comes first.
    assertEquals("x", child(root, 0).getTag());
    List<String> included = new ArrayList<String>();
    for (int i = 1; i < root.getChilds().size(); i++)
      included.add(child(root, i).getTag());
    // The appended children are sorted because only their set is checked: m and n from the temp
    // file's root, panel from the classpath resource, and nothing from an include that has no ref
    // or a missing file.
    Collections.sort(included);
    assertEquals("[m, n, panel]", included.toString());
  }

  @Test
  public void attributeResolverReadsOnlyElementAttributes()
  {
    XMLElementModel root = parse("<r id=\"1\"/>");
    XMLAttributeResolver resolver = new XMLAttributeResolver();
    assertEquals("1", resolver.resolve(root, "id"));
    // A value that is not an element gives null, as does a null name.
    assertNull(resolver.resolve("r", "id"));
    assertNull(resolver.resolve(root, null));
  }

  @Test
  public void mainParsesTheBundledResource()
  {
    // Passes as long as main throws nothing.
    XMLParser.main(new String[0]);
  }
}

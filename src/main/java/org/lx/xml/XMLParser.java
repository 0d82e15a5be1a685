/*
 * Parses XML text from a Reader into an XMLElementModel tree through TreeBuilder callbacks.
 * TreeBuilder keeps open tags on a TagStack and attaches each new element under an element found
 * by tree depth. An optional ElementFilter drops matching elements together with all their
 * descendants. resolveIncludes loads each "include" child's ref through a ResourceLoaderManager,
 * parses it with the same parser, and moves the parsed root's children into the parent.
 */
package org.lx.xml;

import a.a.a.c;
import a.a.a.d;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.lx.util.Log;
import org.lx.util.ResourceLoaderManager;
import org.lx.util.TagStack;

public class XMLParser
{

  /**
   * Replaces every direct "include" child with the children of the document
   * named by its "ref" attribute.
   */
  public void resolveIncludes(XMLElementModel xmlelementmodel,
      ResourceLoaderManager resourceloadermanager)
  {
    // A HashSet adds children equal to each other only once and does not keep their order.
    HashSet hashset = new HashSet();
    Iterator iterator = xmlelementmodel.getChilds().iterator();
    while (iterator.hasNext())
    {
      XMLElementModel child = (XMLElementModel) iterator.next();
      if (!"include".equalsIgnoreCase(child.getTag()))
        continue;
      // The include element is removed even when its ref is missing or cannot be loaded.
      iterator.remove();
      String ref = child.getAttribute("ref");
      if (ref == null)
        continue;
      InputStream inputstream = resourceloadermanager.load(ref);
      if (inputstream == null)
        continue;
      InputStreamReader inputstreamreader = new InputStreamReader(
          inputstream);
      XMLElementModel document = parser(inputstreamreader);
      try
      {
        inputstreamreader.close();
      }
      catch (IOException e)
      {
      }
      if (document == null || document.getChilds().size() == 0)
        continue;
      hashset.addAll(document.getChilds());
    }
    // All gathered children are added in one call after the loop; an empty set leaves the element
    // unchanged.
    if (hashset.size() > 0)
      xmlelementmodel.add(hashset);
  }

  public XMLElementModel parser(Reader reader)
  {
    return parser(reader, null);
  }

  public XMLElementModel parser(Reader reader, ElementFilter elementfilter)
  {
    TreeBuilder treebuilder = null;
    try
    {
      d xmlParser = new d();
      treebuilder = new TreeBuilder(elementfilter);
      xmlParser.a(treebuilder);
      xmlParser.a(null, null, reader);
    }
    catch (c e)
    {
    }
    catch (Exception exception)
    {
      // Other exceptions are logged. Either way, the tree built before the failure is returned.
      Log.log(9, null, exception);
    }
    // Null when no element was started.
    return treebuilder.getRoot();
  }

  public static void main(String args[])
  {
    InputStream inputstream = XMLParser.class
        .getResourceAsStream("/magicui/UIElement.xml");
    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
    new XMLParser().parser(inputstreamreader);
  }

  class TreeBuilder extends a.a.a.a_2 {

    public XMLElementModel getRoot()
    {
      return root;
    }

    /** Resolves every external entity to an empty comment. */
    public Object a(String publicId, String systemId)
    {
      return new StringReader("<!-- -->");
    }

    /** Collects one attribute of the element about to start. */
    public void a(String name, String value, boolean flag)
    {
      // The name is trimmed after interning, so lookups must use the trimmed name.
      String internedName = name != null ? name.intern() : null;
      String internedValue = value != null ? value.intern() : null;
      // The map is created lazily. a(String) hands it to the new element and resets it, so each
      // element gets its own map.
      if (attributes == null)
        attributes = new HashMap();
      if (internedName != null)
        attributes.put(internedName.trim(), internedValue);
    }

    public void a(String s, String s1, String s2)
        throws Exception
    {
    }

    public void if__4(char chars[], int start, int length)
    {
      // Text is stored only while the innermost open tag is the current element's tag. Each call
      // replaces the earlier text.
      if (peekTag().equals(current.tag))
      {
        current.text = new String(chars, start, length);
      }
    }

    /** Starts an element; elements matched by the filter are left out of the tree. */
    public void a(String tag)
    {
      // The tag is pushed before the filter check, so do_ can pop it.
      String interned = pushTag(tag);
      current = new XMLElementModel();
      current.setAttributes(attributes);
      current.tag = interned;
      // A filtered element still has its tag pushed, so its end tag pops correctly; its children
      // are left out with it.
      if (filteredDepth > 0 || filter != null && filter.accept(stack.topTag(), attributes))
      {
        // Example: a filtered element sets the depth to 1, and its child sets it to 2 without
        // consulting the filter.
        filteredDepth++;
        attributes = null;
        return;
      }
      attributes = null;
      if (root == null)
      {
        root = current;
      }
      else
      {
        // The level is stack.size() - 2. For a direct child of the root, two tags are on the
        // stack, which gives level 0.
        XMLElementModel parent = root
            .getLastElementByLevel(stack.size() - 2);
        // If no element is found at that level, the new element is not attached.
        if (parent != null)
          parent.add(current);
      }
    }

    public void do_(String tag)
    {
      if (tag == null)
        return;
      // Each end tag inside a filtered element undoes one increment from a(String).
      if (filteredDepth > 0)
        filteredDepth--;
      if (tag.equals(peekTag()))
        popTag();
      else
        throw new InternalError();
    }

    public void if__2()
    {
    }

    private String pushTag(String tag)
    {
      String interned = tag != null ? tag.intern() : null;
      stack.push(interned);
      return interned;
    }

    private String peekTag()
    {
      return (String) stack.peek();
    }

    private String popTag()
    {
      return (String) stack.pop();
    }

    private XMLElementModel current;

    private XMLElementModel root;

    private TagStack stack;

    /**
     * Attributes collected for the next start tag.
     */
    private HashMap attributes;

    /** Open tags inside a filtered element, the filtered element included. */
    private int filteredDepth;

    /**
     * Null keeps every element.
     */
    ElementFilter filter;

    TreeBuilder(ElementFilter elementfilter)
    {
      filter = elementfilter;
      stack = new TagStack();
    }
  }

  public interface ElementFilter
  {

    /** Returns true when the element should be left out of the tree. */
    boolean accept(String tagName, HashMap attributes);
  }
}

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

  static Class xmlParserClass;

  public XMLParser()
  {

  }

  /**
   * Replaces every direct "include" child with the children of the document
   * named by its "ref" attribute.
   */
  public void resolveIncludes(XMLElementModel xmlelementmodel,
      ResourceLoaderManager resourceloadermanager)
  {
    // A set collects the included children, so an element parsed twice is kept once and the order
    // of included children is not kept.
    HashSet hashset = new HashSet();
    Iterator iterator = xmlelementmodel.getChilds().iterator();
    do
    {
      if (!iterator.hasNext())
        break;
      XMLElementModel xmlelementmodel1 = (XMLElementModel) iterator.next();
      if (!"include".equalsIgnoreCase(xmlelementmodel1.getTag()))
        continue;
      // The include element is removed even when its ref is missing or its document cannot be
      // parsed.
      iterator.remove();
      String s = xmlelementmodel1.getAttribute("ref");
      if (s == null)
        continue;
      InputStream inputstream = resourceloadermanager.load(s);
      if (inputstream == null)
        continue;
      InputStreamReader inputstreamreader = new InputStreamReader(
          inputstream);
      XMLElementModel xmlelementmodel2 = parser(inputstreamreader);
      try
      {
        inputstreamreader.close();
      }
      catch (IOException ioexception)
      {
      }
      if (xmlelementmodel2 == null || xmlelementmodel2.getChilds().size() == 0)
        continue;
      // Included children go under the outer element's children after all include elements are
      // gone, not at the include's position.
      hashset.addAll(xmlelementmodel2.getChilds());
    } while (true);
    if (hashset.size() > 0)
      xmlelementmodel.add(hashset);
  }

  public XMLElementModel parser(Reader reader)
  {
    return parser(reader, null);
  }

  public XMLElementModel parser(Reader reader, ElementFilter elementfilter)
  {
    new XMLElementModel();
    TreeBuilder treebuilder = null;
    try
    {
      d d1 = new d();
      treebuilder = new TreeBuilder(elementfilter);
      d1.a(treebuilder);
      d1.a(null, null, reader);
    }
    catch (c c1)
    {
      // Parse errors of this kind are swallowed, so the caller gets whatever tree was built before
      // the error.
      int i = c1.a();
      String s = c1.getMessage();
    }
    catch (Exception exception)
    {
      Log.log(9, null, exception);
    }
    // The result is null when no element was started; a failure before the builder exists throws a
    // NullPointerException here.
    return treebuilder.getRoot();
  }

  public static void main(String args[])
  {
    Class class1;
    if (xmlParserClass == null)
      class1 = (xmlParserClass = loadClass("org.lx.xml.XMLParser"));
    else
      class1 = xmlParserClass;
    InputStream inputstream = class1
        .getResourceAsStream("/magicui/UIElement.xml");
    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
    new XMLParser().parser(inputstreamreader);
  }

  static Class loadClass(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException cnfexception)
    {
      throw new NoClassDefFoundError(cnfexception.getMessage());
    }
  }

  class TreeBuilder extends a.a.a.a_2 {

    public XMLElementModel getRoot()
    {
      return root;
    }

    /** Resolves every external entity to an empty comment. */
    public Object a(String s, String s1)
    {
      // Returning an empty comment keeps external entities from being read, so a DOCTYPE never
      // pulls in outside content.
      return new StringReader("<!-- -->");
    }

    /** Collects one attribute of the element about to start. */
    public void a(String s, String s1, boolean flag)
    {
      if ("a dynamic".equals(s1))
      {
        int i = 0;
      }
      String s2 = s != null ? s.intern() : null;
      String s3 = s1 != null ? s1.intern() : null;
      // Attributes build up until the next element start takes them, and the map is then reset to
      // null.
      if (attributes == null)
        attributes = new HashMap();
      if (s2 != null)
        attributes.put(s2.trim(), s3);
    }

    public void a(String s, String s1, String s2)
        throws Exception
    {
    }

    public void if__4(char ac[], int i, int j)
    {
      // Text is stored only when the open tag is the element last started, so text after a child's
      // end tag is not kept.
      if (peekTag().equals(current.tag))
      {
        String s2 = new String(ac, i, j);
        current.text = s2;
      }
    }

    /** Starts an element; elements matched by the filter are left out of the tree. */
    public void a(String s)
    {
      String s1 = pushTag(s);
      current = new XMLElementModel();
      current.setAttributes(attributes);
      current.tag = s1;
      // A filtered element still has its tag pushed, so its end tag pops correctly; its children
      // are left out with it.
      if (filteredDepth > 0 || filter != null && filter.accept(stack.topTag(), attributes))
      {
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
        // With the new tag already pushed, stack depth minus two is the parent's level, e.g. depth
        // 3 means parent at level 1.
        XMLElementModel xmlelementmodel = root
            .getLastElementByLevel(stack.size() - 2);
        if (xmlelementmodel != null)
          xmlelementmodel.add(current);
      }
    }

    public void do_(String s)
    {
      if (s == null)
        return;
      if (filteredDepth > 0)
        filteredDepth--;
      if (s.equals(peekTag()))
        popTag();
      else
        throw new InternalError();
    }

    public void if__2()
    {
    }

    private String pushTag(String s)
    {
      String s1 = s != null ? s.intern() : null;
      stack.push(s1);
      return s1;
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

    private HashMap attributes;

    /** Open tags inside a filtered element, the filtered element included. */
    private int filteredDepth;

    ElementFilter filter;

    TreeBuilder(ElementFilter elementfilter)
    {
      super();
      filter = elementfilter;
      stack = new TagStack();
    }
  }

  public interface ElementFilter
  {

    /** Returns true when the element should be left out of the tree. */
    public abstract boolean accept(String s, HashMap hashmap);
  }
}

package org.lx.xml;

import org.lx.util.d;

public class XMLAttributeResolver
    implements
      d.a_2
{

  public XMLAttributeResolver()
  {
  }

  /**
   * Looks up the attribute named by obj1's string form; any other object type or a null name gives
   * null.
   */
  public Object a(Object obj, Object obj1)
  {
    if (obj instanceof XMLElementModel && obj1 != null)
    {
      XMLElementModel xmlelementmodel = (XMLElementModel) obj;
      String s = xmlelementmodel.getAttribute(obj1.toString());
      return s;
    }
    else
    {
      return null;
    }
  }
}

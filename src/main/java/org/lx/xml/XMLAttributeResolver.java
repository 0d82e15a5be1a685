package org.lx.xml;

import org.lx.util.AttributeResolver;

public class XMLAttributeResolver
    implements
      AttributeResolver
{

  public XMLAttributeResolver()
  {
  }

  /**
   * Looks up the attribute named by obj1's string form; any other object type or a null name gives
   * null.
   */
  public Object resolve(Object obj, Object obj1)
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

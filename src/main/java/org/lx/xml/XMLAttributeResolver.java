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
   * Looks up the attribute named by name's string form; any other object type or a null name gives
   * null.
   */
  public Object resolve(Object element, Object name)
  {
    if (element instanceof XMLElementModel && name != null)
    {
      XMLElementModel xmlelementmodel = (XMLElementModel) element;
      String s = xmlelementmodel.getAttribute(name.toString());
      return s;
    }
    else
    {
      return null;
    }
  }
}

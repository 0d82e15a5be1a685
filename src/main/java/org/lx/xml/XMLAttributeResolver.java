package org.lx.xml;

import org.lx.util.AttributeResolver;

public class XMLAttributeResolver
    implements
      AttributeResolver
{

  /**
   * Looks up the attribute named by name's string form; any other object type or a null name gives
   * null.
   */
  public Object resolve(Object element, Object name)
  {
    if (element instanceof XMLElementModel && name != null)
    {
      return ((XMLElementModel) element).getAttribute(name.toString());
    }
    else
    {
      return null;
    }
  }
}

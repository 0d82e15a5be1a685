package org.lx.xml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class XMLElementModel
{

  public XMLElementModel()
  {
  }

  public String getTag()
  {
    return a;
  }

  public void setAttributes(HashMap hashmap)
  {
    attributes = hashmap;
  }

  /** Returns the attribute's value, or null when the element has no such attribute. */
  public String getAttribute(String s)
  {
    return attributes != null ? (String) attributes.get(s) : null;
  }

  /** Returns the children in document order; the list is the element's own. */
  public List getChilds()
  {
    return childs;
  }

  public void add(XMLElementModel xmlelementmodel)
  {
    childs.add(xmlelementmodel);
  }

  public void add(Collection collection)
  {
    childs.addAll(collection);
  }

  /**
   * Level 0 is this element, level n the last child of the element at level
   * n-1; null when there is no such element.
   */
  public XMLElementModel getLastElementByLevel(int i)
  {
    XMLElementModel xmlelementmodel = this;
    for (int j = 0; j < i && xmlelementmodel != null; j++)
    {
      List list = xmlelementmodel.getChilds();
      xmlelementmodel = list.isEmpty() ? null
          : (XMLElementModel) list.get(list.size() - 1);
    }
    return xmlelementmodel;
  }

  /** The tag. */
  public String a;

  /** The text of the element. */
  public String int_;

  private HashMap attributes;

  private List childs = new ArrayList();
}

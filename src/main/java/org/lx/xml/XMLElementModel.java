package org.lx.xml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class XMLElementModel
{

  public String getTag()
  {
    return tag;
  }

  /**
   * The map is kept, not copied, so later changes to it show through getAttribute.
   */
  public void setAttributes(HashMap attributes)
  {
    this.attributes = attributes;
  }

  /** Returns the attribute's value, or null when the element has no such attribute. */
  public String getAttribute(String name)
  {
    // Throws ClassCastException if the map holds a value that is not a String.
    return attributes != null ? (String) attributes.get(name) : null;
  }

  /** Returns the children in document order; the list is the element's own. */
  public List getChilds()
  {
    return childs;
  }

  public void add(XMLElementModel child)
  {
    childs.add(child);
  }

  public void add(Collection children)
  {
    childs.addAll(children);
  }

  /**
   * Level 0 is this element, level n the last child of the element at level
   * n-1; null when there is no such element.
   */
  public XMLElementModel getLastElementByLevel(int level)
  {
    XMLElementModel element = this;
    // A level of zero or less returns this element; the walk ends at the first element with no
    // children.
    for (int i = 0; i < level && element != null; i++)
    {
      List children = element.getChilds();
      element = children.isEmpty() ? null
          : (XMLElementModel) children.get(children.size() - 1);
    }
    return element;
  }

  public String tag;

  /** The text of the element. */
  public String text;

  private HashMap attributes;

  private List childs = new ArrayList();
}

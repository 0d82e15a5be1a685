/*
 * Marks elements to leave out of a parsed tree. An element is matched when its tag equals the
 * configured tag and the configured attribute's value equals the configured value; a null
 * configured tag or null attribute map matches nothing.
 */
package org.lx.xml;

import java.util.HashMap;

public class AttributeElementFilter implements XMLParser.ElementFilter
{

  public boolean accept(String tagName, HashMap attributes)
  {
    boolean notAccept = false;
    if (this.tagName != null && this.tagName.equals(tagName)
        && attributes != null)
    {
      Object objectValue = attributes.get(this.attributeName);
      if (objectValue != null && objectValue.equals(this.attributeValue))
      {
        notAccept = true;
      }
    }
    // true means the element is filtered out, despite the local's name. For example, filter
    // ("item", "hidden", "yes") returns true for <item hidden="yes">.
    return notAccept;
  }

  public AttributeElementFilter(String tagName, String attributeName,
      String attributeValue)
  {
    this.tagName = tagName;
    this.attributeValue = attributeValue;
    this.attributeName = attributeName;
  }

  private String tagName;

  private String attributeValue;

  private String attributeName;

}

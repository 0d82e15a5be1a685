// Stand-in for the outside XML parser's handler base class; the outside parser is not served.
package a.a.a;

/** Receives the parse events of {@link d}; every method does nothing. */
public class a_2
{

  /** An external entity or DTD; a returned Reader is read in its place. */
  public Object a(String publicId, String systemId)
  {
    return null;
  }

  /** One attribute of the element about to start. */
  public void a(String name, String value, boolean flag)
  {
  }

  /** The start of an element, after its attributes. */
  public void a(String tag)
  {
  }

  /** The end of an element. */
  public void do_(String tag)
  {
  }

  /** One run of text between two tags. */
  public void if__4(char chars[], int start, int length)
  {
  }
}

// Stand-in for the outside XML parser's parse error; the outside parser is not served.
package a.a.a;

/** A malformed document. */
public class c extends Exception
{

  public c(String message)
  {
    super(message);
  }
}

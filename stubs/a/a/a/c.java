// Stand-in for the outside XML parser's parse error; the outside parser is not served.
package a.a.a;

/** A malformed document, with the line of the error. */
public class c extends Exception
{

  public c(String message, int line)
  {
    super(message);
    this.line = line;
  }

  public int a()
  {
    return line;
  }

  private int line;
}

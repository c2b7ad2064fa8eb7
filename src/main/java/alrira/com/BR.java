/*
 * Integer ids for the data-binding variables, numbered 0 to 10. DataBinderMapperImpl maps the same
 * numbers back to these names, and setVariable implementations compare against them.
 */
package alrira.com;

public class BR {
  public static final int _all = 0;

  public static final int globalSearchResultPojo = 1;

  public static final int hasData = 2;

  public static final int headerTitle = 3;

  public static final int header_Title = 4;

  public static final int nodatatext = 5;

  public static final int nodatavisibility = 6;

  public static final int rootView = 7;

  public static final int stype = 8;

  public static final int type = 9;

  public static final int visible = 10;
}

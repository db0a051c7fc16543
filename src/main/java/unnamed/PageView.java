/*
 * An empty class with no fields, constructors or methods beyond those of Object.
 */
package unnamed;

public class PageView {

}

// Stand-in for the colour picker library's view; a is its wheel type.
package unnamed;

public class agh {
    public enum a {
        FLOWER
    }
}

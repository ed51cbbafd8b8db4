// Stand-in for the colour picker library's listener for a tapped colour.
package unnamed;

public interface agj {
    void a(int selectedColor);
}

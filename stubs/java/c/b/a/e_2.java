// Stand-in for the colour-picker library's colour listener.
package c.b.a;

public interface e_2 {

	void a(int color);
}

// Stand-in for the Google Mobile Ads SDK's ad request: an ad service, not rebuilt.
package c.c.b.a.a;

public class e_2 {

	public e_2(a_2 builder) {
	}

	public static class a_2 {
	}
}

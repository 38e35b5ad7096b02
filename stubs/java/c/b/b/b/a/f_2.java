// Stand-in for the ad request and its builder.
package c.b.b.b.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}

// Stand-in for an ad load error.
package c.b.b.b.a;

public class m {
    public final int a;
    public final String b;

    public m(int code, String message) {
        a = code;
        b = message;
    }
}

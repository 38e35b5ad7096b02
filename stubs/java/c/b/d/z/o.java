// Stand-in for the remote config settings and their builder.
package c.b.d.z;

public class o {
    final long a;

    public o(b_2 builder, Object unused) {
        a = builder.a;
    }

    public static class b_2 {
        long a = 43200L;

        public b_2 a(long seconds) {
            a = seconds;
            return this;
        }
    }
}

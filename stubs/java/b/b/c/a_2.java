// Stand-in for the AndroidX action bar type that l.s() returns; the real one is z.
package b.b.c;

public abstract class a_2 {
}

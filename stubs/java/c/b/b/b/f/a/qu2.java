// Stand-in for the ads client factory.
package c.b.b.b.f.a;

public class qu2 {
}

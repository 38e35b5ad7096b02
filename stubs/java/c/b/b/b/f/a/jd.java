// Stand-in for the ads adapter creator (nothing to create here).
package c.b.b.b.f.a;

public class jd {
}

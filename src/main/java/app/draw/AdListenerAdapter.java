/*
 * Overrides f and c of c_2 with empty bodies and ignores the fragment it is given.
 */
package app.draw;

import c.b.b.b.a.c_2;
import c.b.b.b.a.m;

public class AdListenerAdapter extends c_2 {
    public AdListenerAdapter(LatestFragment fragment) {

    }

    @Override
    public void f() {
    }

    @Override
    public void c(m error) {
    }
}

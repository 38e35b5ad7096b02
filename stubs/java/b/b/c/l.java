// Stand-in for the AndroidX AppCompat activity base: lifecycle, fragments, action bar, results.
package b.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicInteger;

import b.a.e.e_2;
import b.p.e_2.a_2;
import b.p.i_2;

public class l extends Activity implements i_2 {
    public b.p.j l = new b.p.j(this);
    public Back o = new Back();
    public AtomicInteger p = new AtomicInteger();
    public e_2 q = new e_2(this);
    final FragmentManager fragments = new FragmentManager(this);
    z actionBar;

    public FragmentManager n() {
        return fragments;
    }

    public b.b.c.a_2 s() {
        ActionBar bar = getActionBar();
        if (actionBar == null && bar != null) {
            actionBar = new z(bar);
        }
        return actionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveTo(1);
        l.c(a_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveTo(3);
        l.c(a_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.moveTo(4);
        l.c(a_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        l.c(a_2.ON_PAUSE);
        fragments.moveTo(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        l.c(a_2.ON_STOP);
        fragments.moveTo(2);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        l.c(a_2.ON_DESTROY);
        fragments.moveTo(0);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        fragments.menu(menu, getMenuInflater());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!q.result(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Back handling: a() is the default back action.
    public class Back {
        public void a() {
            finish();
        }
    }
}

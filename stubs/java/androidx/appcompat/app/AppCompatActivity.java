// Stand-in for the AndroidX AppCompat activity base: lifecycle, fragments, action bar, results.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicInteger;

import b.a.e.e_2;
import b.p.e_2.a_2;
import b.p.i_2;

public class AppCompatActivity extends Activity implements i_2 {
    public b.p.j mLifecycleRegistry = new b.p.j(this);
    public OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);
    public AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    public e_2 mActivityResultRegistry = new e_2(this);
    final FragmentManager fragments = new FragmentManager(this);
    WindowDecorActionBar actionBar;

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (actionBar == null && bar != null) {
            actionBar = new WindowDecorActionBar(bar);
        }
        return actionBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.moveTo(1);
        mLifecycleRegistry.c(a_2.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.moveTo(3);
        mLifecycleRegistry.c(a_2.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.moveTo(4);
        mLifecycleRegistry.c(a_2.ON_RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycleRegistry.c(a_2.ON_PAUSE);
        fragments.moveTo(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleRegistry.c(a_2.ON_STOP);
        fragments.moveTo(2);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleRegistry.c(a_2.ON_DESTROY);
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
        if (!mActivityResultRegistry.result(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

// Stand-in for a loaded native ad: a placeholder with headline "Ad", a body, "Open" and a grey icon.
package c.b.b.b.f.a;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public class mg extends NativeAd {
    public final b_2 c_4 = new b_2();

    public void a() {
    }

    public String b() {
        return null;
    }

    public String c() {
        return "Placeholder ad";
    }

    public String d() {
        return "Open";
    }

    public String e() {
        return "Ad";
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public static class b_2 {
        public final Drawable b = new ColorDrawable(Color.GRAY);
    }
}

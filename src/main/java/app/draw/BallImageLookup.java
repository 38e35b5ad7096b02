package app.draw;

import net.gallatia.twpower.R;

public final class BallImageLookup {
    public static final BallImageLookup instance = new BallImageLookup();

    public static BallImageLookup getInstance() {
        return instance;
    }

    /**
     * The ball picture for kind "S" (the special number) or "A"; the caller paints the number on.
     */
    public int getBallResource(String kind, String number) {
        return "S".equals(kind) ? R.drawable.ball_s : R.drawable.ball_a;
    }
}

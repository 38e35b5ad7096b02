// Stand-in for the rewarded ad's reward listener.
package c.b.b.b.a;

public interface r {
    void a(Object rewardItem);
}

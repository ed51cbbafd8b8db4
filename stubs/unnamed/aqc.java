// Stand-in for the AdMob SDK's ad request and its builder a.
package unnamed;

public class aqc {
    public static class a {
        public aqc a() {
            return new aqc();
        }
    }
}

// Stand-in for the AdMob SDK's ad listener; a() is the closed callback.
package unnamed;

public interface aqa {
    void a();

    void b();

    void c();
}

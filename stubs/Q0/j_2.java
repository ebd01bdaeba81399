// Stand-in for the ad SDK's full screen content callback, which no registry here serves.
package Q0;

public interface j_2 {
    /** The ad was dismissed. */
    void b();

    /** The ad failed to show. */
    void c(a_2 adError);

    /** The ad was shown. */
    void e();
}

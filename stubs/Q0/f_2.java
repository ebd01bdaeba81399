// Stand-in for the ad SDK's ad request, which no registry here serves.
package Q0;

public class f_2 {

    /** Builder of a request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}

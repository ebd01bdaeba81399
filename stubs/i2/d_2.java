// Stand-in for the consent SDK's request parameters, which no registry here serves.
package i2;

public class d_2 {

    /** Builder of the parameters. */
    public static class a_2 {
        /** Sets whether the user is under the age of consent. */
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}

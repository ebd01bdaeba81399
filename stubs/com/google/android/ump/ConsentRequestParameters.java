// Stand-in for the consent SDK's request parameters, which no registry here serves.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        /**
         * Discards the flag; the SDK keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

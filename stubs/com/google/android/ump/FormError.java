// Stand-in for the consent SDK's form error, which no registry here serves.
package com.google.android.ump;

/**
 * Unlike the SDK's, holds no code or message.
 */
public class FormError {
}

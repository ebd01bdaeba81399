// Stand-in for the consent SDK's form error, which no registry here serves.
package i2;

public class e_2 {
}

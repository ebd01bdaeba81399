// Stand-in for the ad SDK's ad error, which no registry here serves.
package Q0;

public class a_2 {
}

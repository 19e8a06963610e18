// Stand-in for the ad network's request: this placeholder asks for nothing.
package unnamed;

public class AdRequestOptions {
}

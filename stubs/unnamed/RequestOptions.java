// Stand-in for the ad network's request options that RequestListener takes; it holds nothing here.
package unnamed;

public class RequestOptions {
}

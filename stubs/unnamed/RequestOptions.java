// Stand-in for the ad network's request options that JsonVisitor takes; it holds nothing here.
package unnamed;

public class RequestOptions {
}

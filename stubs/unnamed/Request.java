// Stand-in for the ad network's request that JsonVisitor reports on; it holds nothing here.
package unnamed;

public class Request {
}

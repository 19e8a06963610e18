// Stand-in for the ad network's request that RequestListener reports on; it holds nothing here.
package unnamed;

public class Request {
}

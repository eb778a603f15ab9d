/* Stand-in for the camera library's minified class O.x0_2: an image plane: row stride r, pixel stride s, buffer v. */
package O;

import java.nio.ByteBuffer;

public interface x0_2 {
    int r();

    int s();

    ByteBuffer v();
}

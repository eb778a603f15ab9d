/* Stand-in for the text library's minified class n.l_2: an edit text. */
package n;

import android.content.Context;
import android.widget.EditText;

public class l_2 extends EditText {
    public l_2(Context context) {
        super(context);
    }
}

/* Stand-in for the text library's minified class J0.i_2: the text watcher put on an edit text; it counts the edits it sees. */
package J0;

import android.text.Editable;
import android.text.TextWatcher;

public final class i_2 implements TextWatcher {
    public final n.l_2 a;
    public int b;

    public i_2(n.l_2 a) {
        this.a = a;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        b++;
    }
}

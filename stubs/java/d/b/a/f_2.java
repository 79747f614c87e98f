// Stand-in for the material dialogs library: the dialog its button callbacks receive.
package d.b.a;

import android.app.Dialog;
import android.content.Context;

public class f_2 extends Dialog {

    public interface n {
        void a(f_2 dialog, b_2 which);
    }

    public f_2(Context context) {
        super(context);
    }
}

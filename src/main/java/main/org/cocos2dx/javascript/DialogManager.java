package main.org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

/** Shows the shell's own dialogs. */
public class DialogManager {

    /** Shows a dialog with the given layout, widthRatio of the screen wide, and returns it. */
    public Dialog showDialog(Activity activity, int layout, double widthRatio) {
        Dialog dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
        // This is a share of the screen width in pixels: 0.8 on a 1080-pixel screen gives 864. The
        // height follows the content.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthRatio);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}

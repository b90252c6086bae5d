/*
 * Maps each touch to a character offset and fires the first ClickableSpan at that offset when the
 * finger lifts. One shared instance serves every TextView.
 */
package text;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Opens the links of a text without making the rest of it selectable or scrollable: touches outside
 * a link are left to the parent.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod instance;

    /**
     * Created on the first call and returned on every later call.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        // Subtracting the total padding and adding the scroll turns the touch point into
        // coordinates inside the text layout.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // Down and move events on a link also return true, so the gesture stays here and the up
        // event reaches this method. Only the up event fires onClick.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}

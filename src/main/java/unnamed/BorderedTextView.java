/*
 * A TextView that paints a one-pixel, opaque black frame over its text on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

public class BorderedTextView extends TextView
{
    public BorderedTextView(Context context)
    {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(0xff000000);
        // The -1 keeps the right and bottom edges on the last pixel inside the view; for a 100 by
        // 40 view they fall at x 99 and y 39.
        canvas.drawLine(0.0F, 0.0F, -1 + getWidth(), 0.0F, paint);
        canvas.drawLine(0.0F, 0.0F, 0.0F, -1 + getHeight(), paint);
        canvas.drawLine(-1 + getWidth(), 0.0F, -1 + getWidth(), -1 + getHeight(), paint);
        canvas.drawLine(0.0F, -1 + getHeight(), -1 + getWidth(), -1 + getHeight(), paint);
    }
}

// Stand-in for the Android support library's RoundedBitmapDrawable: a bitmap drawn whole, or inside a circle once setCircular(true).
package android.support.v4.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * Extends BitmapDrawable here, unlike the support library's abstract class, which extends Drawable
 * directly.
 */
public class RoundedBitmapDrawable extends BitmapDrawable {

    private boolean circular;

    RoundedBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!circular) {
            super.draw(canvas);
            return;
        }
        Rect bounds = getBounds();
        Path circle = new Path();
        circle.addCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circle);
        super.draw(canvas);
        canvas.restore();
    }
}

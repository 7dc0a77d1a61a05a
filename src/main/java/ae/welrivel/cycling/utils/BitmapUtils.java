package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class BitmapUtils {
   //Get Circular View

    public static Drawable getCircularBitmapDrawable(Context context, Bitmap src, int w, int h){
        Bitmap mbitmap = Bitmap.createScaledBitmap(src, w, h, true);
        int width = mbitmap.getWidth();
        int height = mbitmap.getHeight();

       int border_color = ContextCompat.getColor(context, R.color.colorAccent);
       int radius = Math.min(height / 2 ,  width / 2);

        // The square side is the shorter scaled edge plus 4, e.g. 104 for 100x100.
        Bitmap squaredBitmap = Bitmap.createBitmap(Math.min(width, height)+4, Math.min(width, height)+4, Bitmap.Config.ARGB_8888);
        Bitmap output = squaredBitmap;
        Canvas canvas = new Canvas(output);
        canvas.drawColor( border_color);
        // The offset is half the square side minus the scaled size. For 100x100 it is (2,2), so the
        // accent fill shows evenly on every side.
        canvas.drawBitmap(mbitmap, (output.getWidth() - mbitmap.getWidth()) / 2f, (squaredBitmap.getHeight() - mbitmap.getHeight()) / 2f, null);

        Paint paintlayer = new Paint();
        paintlayer.setStyle(Paint.Style.STROKE);
        paintlayer.setStrokeWidth(8);
        paintlayer.setColor(border_color);
        // The 8 px stroke is centred on the edge, so only 4 px fall inside the bitmap.
        canvas.drawCircle(canvas.getWidth()/2, canvas.getWidth()/2 , squaredBitmap.getWidth()/2, paintlayer);

        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(context.getResources(), output);
        // Radius comes from the output size, e.g. 52 for 100x100.
        dr.setCornerRadius(output.getWidth() / 2f);
        dr.setAntiAlias(true);
        return dr;
    }
}
